package com.rentario.xinxin.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the device's MediaStore: its id there, the file, its thumbnail file (null when
 * MediaStore has none) and whether the picker has it selected.
 */
public class ImageItem implements Parcelable {
	public String imageId;
	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected;

	public ImageItem() {
	}

	private ImageItem(Parcel in) {
		imageId = in.readString();
		imagePath = in.readString();
		thumbnailPath = in.readString();
		isSelected = in.readInt() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageId);
		dest.writeString(imagePath);
		dest.writeString(thumbnailPath);
		dest.writeInt(isSelected ? 1 : 0);
	}

	public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
		@Override
		public ImageItem createFromParcel(Parcel in) {
			return new ImageItem(in);
		}

		@Override
		public ImageItem[] newArray(int size) {
			return new ImageItem[size];
		}
	};
}
