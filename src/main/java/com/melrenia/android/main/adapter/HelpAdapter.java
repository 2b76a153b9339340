package com.melrenia.android.main.adapter;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrenia.android.main.R;

public class HelpAdapter extends FragmentStatePagerAdapter{

	public HelpAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		ImgFragment imgFragment = new ImgFragment();
		imgFragment.setPosition(position);
		fragment = imgFragment;
		return fragment;
	}

	@Override
	public int getCount() {
		// Fixed at 5 to match switch cases 0 to 4 in ImgFragment.
		return 5;
	}
	
	
	public static class ImgFragment extends Fragment {
		private int position;

		/**
		 * Must be set before the fragment is added. It is kept in the arguments, so a fragment
		 * re-created from saved state shows its own page. Unset, position is 0 and the first page
		 * is shown.
		 */
		public void setPosition(int position) {
			this.position = position;
			Bundle args = new Bundle();
			args.putInt("position", position);
			setArguments(args);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (getArguments() != null) {
				position = getArguments().getInt("position");
			}
		}


		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// totalMemory holds the heap currently allocated and maxMemory the heap limit, both in
			// MB, so their difference is how far the heap can still grow.
			long totalMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
			long maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
			// With more than 20 MB of room, decode at full size. Otherwise inSampleSize 2 halves
			// width and height, a quarter of the pixels.
			if (maxMemory - totalMemory > 20) {
				options.inSampleSize = 1;
			} else {
				options.inSampleSize = 2;
			}
			switch (position) {
			case 0:
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.page1, options));
				break;
			case 1:
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.page2, options));
				break;
			case 2:
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.page3, options));
				break;
			case 3:
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.page4, options));
				break;
			case 4:
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.tran, options));
				break;
			default:
				break;
			}
			return imageView;
		}
	}

}
