package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class PublishParameters.
 */
public class PublishParameters extends ActionInput {
	
	private static final long serialVersionUID = 1L;

	private File file ;
	private String name;

	static {
		fixHelper.fixfunc(new int[]{10139, 10140, 10141, 10142, 10143});
	}

	/**
	 * Instantiates a new publish parameters.
	 *
	 * @param file the file
	 * @param name the name
	 */
	public PublishParameters(File file,String name) {
		this.file = file;
		this.name = name;
	}

	/**
	 * Gets the file.
	 *
	 * @return the file
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	@Override
	public boolean validate() {
		// Both the file and the name must be set. Empty names still pass.
		if(file == null || name == null)
			return false;
		
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		// Only the name goes into this map. The file is not part of it.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		return map;
	}

}
