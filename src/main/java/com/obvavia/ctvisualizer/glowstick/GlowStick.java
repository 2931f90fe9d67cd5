/*
 * Carries a glow stick image path through an intent and turns it into something drawable. Options
 * writes and reads that one path as a parcel, and createGlowStick decodes the file into the bitmap
 * a GlowStickObject draws. When the file cannot be decoded, decodeFile gives null, and the object
 * then draws a glow sized from the screen alone.
 */
package com.obvavia.ctvisualizer.glowstick;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

public class GlowStick {

	public static class Options implements Parcelable {
		/**
		 * The glow stick image's file path.
		 */
		public String glowStickImagePath;

		public Options() {
		}

		/**
		 * Reads back the single string that writeToParcel writes, in the same order.
		 */
		private Options(Parcel in) {
			glowStickImagePath = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(glowStickImagePath);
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

	public static GlowStickObject createGlowStick(Context context, Options options) {
		return new GlowStickObject(BitmapFactory.decodeFile(options.glowStickImagePath));
	}
}
