/*
 * Carries a lighter image path through an intent and turns it into a renderer. Options writes and
 * reads that one path as a parcel, and createLighterRenderer decodes the file into the bitmap a
 * LighterRenderer draws. When the path cannot be decoded, the bitmap is null and the renderer
 * starts the flame from the screen's bottom edge.
 */
package com.obvavia.ctvisualizer.lighter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvavia.ctvisualizer.lighter.view.LighterRenderer;

public class Lighter {

	public static class Options implements Parcelable {
		/**
		 * The lighter image's file path.
		 */
		public String lighterImagePath;

		public Options() {
		}

		/**
		 * Reads back the single string that writeToParcel writes, in the same order.
		 */
		private Options(Parcel in) {
			lighterImagePath = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(lighterImagePath);
		}

		public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
			@Override
			public Options createFromParcel(Parcel in) {
				return new Options(in);
			}

			@Override
			public Options[] newArray(int size) {
				return new Options[size];
			}
		};
	}

	public static LighterRenderer createLighterRenderer(Context context, Options options) {
		return new LighterRenderer(BitmapFactory.decodeFile(options.lighterImagePath));
	}
}
