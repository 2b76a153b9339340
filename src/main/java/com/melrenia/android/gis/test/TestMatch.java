/*
 * Prints, one per line, each match of a two-branch pattern found in a fixed sentence.
 */
package com.melrenia.android.gis.test;

import com.ali.fixHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestMatch {

	// 注册由 fixHelper 提供实现的方法
	static {
		fixHelper.fixfunc(new int[]{9111, 1});
	}

	public static void main(String[] args) {
		String reg = "\\d+.\\d+|\\w+";
		
		String url = "SUN公司被Oracle收购，是否意味着java被逼上了死路？";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(url);
		// By default Java's \w matches only ASCII word characters and the sentence has no digits,
		// so this prints SUN, Oracle and java.
		while(matcher.find()){
			System.out.println(matcher.group());
		}
	}

}
