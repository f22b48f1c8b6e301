/*
 * Rebuilds a TunedBottomSheetBehaviour.SavedState by reading back the single int it wrote, and
 * allocates arrays of nullable states for the Parcelable machinery.
 */
package com.galraro.presentation.common

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<TunedBottomSheetBehaviour.SavedState> {
    override fun createFromParcel(parcel: Parcel): TunedBottomSheetBehaviour.SavedState {
        return TunedBottomSheetBehaviour.SavedState(
                parcel.readInt())
    }

    override fun newArray(size: Int): Array<TunedBottomSheetBehaviour.SavedState?> {
        return arrayOfNulls(size)
    }
}
