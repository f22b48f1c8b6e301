package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.galraro.presentation.view.HorizontalSeparator;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * View references for the detail layout. Fields are final and set only in the constructor, so they
 * keep the instances given at construction. A view placed into the hierarchy later is not
 * reflected here.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * This is the root returned by b(). swipeRefreshB0 is a separate SwipeRefreshLayout held by
     * the same binding.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final LinearLayout rowB;

    @NonNull
    public final LinearLayout rowC;

    @NonNull
    public final LinearLayout rowD;

    @NonNull
    public final LinearLayout rowE;

    @NonNull
    public final LinearLayout rowF;

    @NonNull
    public final LinearLayout rowG;

    /**
     * This is one of five list fields (listH, listR, listX, listN0, listC0). None is indexed, so
     * each must be addressed by name.
     */
    @NonNull
    public final FadingEdgeRecyclerView listH;

    /**
     * frameI, frameI0 and frameI2 are three distinct fields. The same goes for frameS/frameS2,
     * rowG/rowG1/rowG2, rowT/rowT2, rowV/rowV2 and rowW/rowW2. A trailing digit does not mark a
     * copy of the same view.
     */
    @NonNull
    public final FrameLayout frameI;

    @NonNull
    public final LinearLayout rowJ;

    @NonNull
    public final TextView titleK;

    @NonNull
    public final LinearLayout rowL;

    @NonNull
    public final LinearLayout rowM;

    @NonNull
    public final LinearLayout rowN;

    /**
     * The loading-indicator fields (loaderO, loaderZ, loaderE0, loaderJ0) each sit beside a Button
     * field. No link between them is kept here, so code that shows one in place of the other must
     * fetch both.
     */
    @NonNull
    public final AVLoadingIndicatorView loaderO;

    @NonNull
    public final Button buttonP;

    @NonNull
    public final LinearLayout rowQ;

    @NonNull
    public final FadingEdgeRecyclerView listR;

    @NonNull
    public final FrameLayout frameS;

    @NonNull
    public final LinearLayout rowT;

    @NonNull
    public final TextView titleU;

    @NonNull
    public final LinearLayout rowV;

    @NonNull
    public final LinearLayout rowW;

    @NonNull
    public final TextView titleX;

    @NonNull
    public final LinearLayout rowY;

    @NonNull
    public final AVLoadingIndicatorView loaderZ;

    @NonNull
    public final Button buttonA;

    @NonNull
    public final FrameLayout frameB;

    @NonNull
    public final FrameLayout frameC;

    @NonNull
    public final FrameLayout frameD;

    @NonNull
    public final FrameLayout frameE;

    @NonNull
    public final FrameLayout frameF;

    @NonNull
    public final LinearLayout rowG2;

    @NonNull
    public final FrameLayout frameH;

    @NonNull
    public final FrameLayout frameI2;

    /**
     * Five ImageView fields, imageJ to imageN, are declared back to back, and the constructor
     * takes them in the same order. A reorder must be made in both places.
     */
    @NonNull
    public final ImageView imageJ;

    @NonNull
    public final ImageView imageK;

    @NonNull
    public final ImageView imageL;

    @NonNull
    public final ImageView imageM;

    @NonNull
    public final ImageView imageN;

    @NonNull
    public final LinearLayout rowO;

    @NonNull
    public final LinearLayout rowP;

    @NonNull
    public final NestedScrollView scrollQ;

    @NonNull
    public final LinearLayout rowR;

    @NonNull
    public final FrameLayout frameS2;

    @NonNull
    public final LinearLayout rowT2;

    @NonNull
    public final LinearLayout rowU;

    @NonNull
    public final LinearLayout rowV2;

    @NonNull
    public final LinearLayout rowW2;

    @NonNull
    public final FadingEdgeRecyclerView listX;

    @NonNull
    public final FrameLayout frameY;

    @NonNull
    public final LinearLayout rowZ;

    @NonNull
    public final TextView titleA0;

    @NonNull
    public final LinearLayout rowB0;

    @NonNull
    public final LinearLayout rowC0;

    @NonNull
    public final LinearLayout rowD0;

    @NonNull
    public final AVLoadingIndicatorView loaderE0;

    @NonNull
    public final Button buttonF0;

    @NonNull
    public final FrameLayout frameG0;

    @NonNull
    public final LinearLayout rowH0;

    @NonNull
    public final LinearLayout rowI0;

    @NonNull
    public final AVLoadingIndicatorView loaderJ0;

    @NonNull
    public final Button buttonK0;

    @NonNull
    public final TextView titleL0;

    @NonNull
    public final LinearLayout rowM0;

    @NonNull
    public final FadingEdgeRecyclerView listN0;

    /**
     * Eleven HorizontalSeparator fields, separatorO0 to separatorY0, form one run. They all share
     * a type, so a swapped argument compiles and silently binds the wrong separator.
     */
    @NonNull
    public final HorizontalSeparator separatorO0;

    @NonNull
    public final HorizontalSeparator separatorP0;

    @NonNull
    public final HorizontalSeparator separatorQ0;

    @NonNull
    public final HorizontalSeparator separatorR0;

    @NonNull
    public final HorizontalSeparator separatorS0;

    @NonNull
    public final HorizontalSeparator separatorT0;

    @NonNull
    public final HorizontalSeparator separatorU0;

    @NonNull
    public final HorizontalSeparator separatorV0;

    @NonNull
    public final HorizontalSeparator separatorW0;

    @NonNull
    public final HorizontalSeparator separatorX0;

    @NonNull
    public final HorizontalSeparator separatorY0;

    @NonNull
    public final LinearLayout rowZ0;

    @NonNull
    public final LinearLayout rowA0;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshB0;

    @NonNull
    public final FadingEdgeRecyclerView listC0;

    @NonNull
    public final LinearLayout rowD1;

    @NonNull
    public final LinearLayout rowE1;

    @NonNull
    public final LinearLayout rowF1;

    @NonNull
    public final LinearLayout rowG1;

    @NonNull
    public final LinearLayout rowH1;

    @NonNull
    public final FrameLayout frameI0;

    /**
     * Sixteen TextView labels, labelJ0 to labelY0, run in sequence. The same positional risk
     * applies, since the compiler cannot tell one TextView argument from the next.
     */
    @NonNull
    public final TextView labelJ0;

    @NonNull
    public final TextView labelK0;

    @NonNull
    public final TextView labelL0;

    @NonNull
    public final TextView labelM0;

    @NonNull
    public final TextView labelN0;

    @NonNull
    public final TextView labelO0;

    @NonNull
    public final TextView labelP0;

    @NonNull
    public final TextView labelQ0;

    @NonNull
    public final TextView labelR0;

    @NonNull
    public final TextView labelS0;

    @NonNull
    public final TextView labelT0;

    @NonNull
    public final TextView labelU0;

    @NonNull
    public final TextView labelV0;

    @NonNull
    public final TextView labelW0;

    @NonNull
    public final TextView labelX0;

    @NonNull
    public final TextView labelY0;

    /**
     * There are two VerticalTextView fields, each followed by a FrameLayout (verticalZ0/frameA1,
     * verticalB1/frameC1). The constructor takes them in the same alternating order.
     */
    @NonNull
    public final VerticalTextView verticalZ0;

    @NonNull
    public final FrameLayout frameA1;

    @NonNull
    public final VerticalTextView verticalB1;

    @NonNull
    public final FrameLayout frameC1;

    public DetailScreenBinding(@NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull LinearLayout rowB, @NonNull LinearLayout rowC,
            @NonNull LinearLayout rowD, @NonNull LinearLayout rowE,
            @NonNull LinearLayout rowF, @NonNull LinearLayout rowG,
            @NonNull FadingEdgeRecyclerView listH, @NonNull FrameLayout frameI,
            @NonNull LinearLayout rowJ, @NonNull TextView titleK,
            @NonNull LinearLayout rowL, @NonNull LinearLayout rowM,
            @NonNull LinearLayout rowN, @NonNull AVLoadingIndicatorView loaderO,
            @NonNull Button buttonP, @NonNull LinearLayout rowQ,
            @NonNull FadingEdgeRecyclerView listR, @NonNull FrameLayout frameS,
            @NonNull LinearLayout rowT, @NonNull TextView titleU,
            @NonNull LinearLayout rowV, @NonNull LinearLayout rowW,
            @NonNull TextView titleX, @NonNull LinearLayout rowY,
            @NonNull AVLoadingIndicatorView loaderZ, @NonNull Button buttonA,
            @NonNull FrameLayout frameB, @NonNull FrameLayout frameC,
            @NonNull FrameLayout frameD, @NonNull FrameLayout frameE,
            @NonNull FrameLayout frameF, @NonNull LinearLayout rowG2,
            @NonNull FrameLayout frameH, @NonNull FrameLayout frameI2,
            @NonNull ImageView imageJ, @NonNull ImageView imageK,
            @NonNull ImageView imageL, @NonNull ImageView imageM,
            @NonNull ImageView imageN, @NonNull LinearLayout rowO,
            @NonNull LinearLayout rowP, @NonNull NestedScrollView scrollQ,
            @NonNull LinearLayout rowR, @NonNull FrameLayout frameS2,
            @NonNull LinearLayout rowT2, @NonNull LinearLayout rowU,
            @NonNull ImageView rootRowV, @NonNull LinearLayout rowW2,
            @NonNull LinearLayout rowX, @NonNull FadingEdgeRecyclerView listX,
            @NonNull FrameLayout frameY, @NonNull LinearLayout rowZ,
            @NonNull TextView titleA0, @NonNull LinearLayout rowB0,
            @NonNull LinearLayout rowC0, @NonNull LinearLayout rowD0,
            @NonNull AVLoadingIndicatorView loaderE0, @NonNull Button buttonF0,
            @NonNull FrameLayout frameG0, @NonNull LinearLayout rowH0,
            @NonNull LinearLayout rowI0, @NonNull AVLoadingIndicatorView loaderJ0,
            @NonNull Button buttonK0, @NonNull TextView titleL0,
            @NonNull LinearLayout rowM0, @NonNull FadingEdgeRecyclerView listN0,
            @NonNull HorizontalSeparator separatorO0,
            @NonNull HorizontalSeparator separatorP0,
            @NonNull HorizontalSeparator separatorQ0,
            @NonNull HorizontalSeparator separatorR0,
            @NonNull HorizontalSeparator separatorS0,
            @NonNull HorizontalSeparator separatorT0,
            @NonNull HorizontalSeparator separatorU0,
            @NonNull HorizontalSeparator separatorV0,
            @NonNull HorizontalSeparator separatorW0,
            @NonNull HorizontalSeparator separatorX0,
            @NonNull HorizontalSeparator separatorY0,
            @NonNull LinearLayout rowZ0, @NonNull LinearLayout rowA0,
            @NonNull SwipeRefreshLayout swipeRefreshB0,
            @NonNull FadingEdgeRecyclerView listC0, @NonNull LinearLayout rowD1,
            @NonNull LinearLayout rowE1, @NonNull Button buttonF1,
            @NonNull LinearLayout rowF1, @NonNull TextView labelG1,
            @NonNull LinearLayout rowG1, @NonNull LinearLayout rowH1,
            @NonNull FrameLayout frameI0, @NonNull TextView labelJ0,
            @NonNull TextView labelK0, @NonNull TextView labelL0,
            @NonNull TextView labelM0, @NonNull TextView labelN0,
            @NonNull TextView labelN2,
            @NonNull TextView labelO0, @NonNull TextView labelP0,
            @NonNull TextView labelQ0, @NonNull TextView labelR0,
            @NonNull TextView labelS0, @NonNull TextView labelT0,
            @NonNull TextView labelU0, @NonNull TextView labelV0,
            @NonNull TextView labelW0, @NonNull TextView labelX0,
            @NonNull TextView labelY0, @NonNull VerticalTextView verticalZ0,
            @NonNull FrameLayout frameA1, @NonNull VerticalTextView verticalB1,
            @NonNull FrameLayout frameC1, @NonNull LinearLayout rowJ1,
            @NonNull LinearLayout rowK) {
        // Fields are assigned in declaration order. When adding a view, keep this block in step
        // with the field list.
        this.swipeRefresh = swipeRefresh;
        this.rowB = rowB;
        this.rowC = rowC;
        this.rowD = rowD;
        this.rowE = rowE;
        this.rowF = rowF;
        this.rowG = rowG;
        this.listH = listH;
        this.frameI = frameI;
        this.rowJ = rowJ;
        this.titleK = titleK;
        this.rowL = rowL;
        this.rowM = rowM;
        this.rowN = rowN;
        this.loaderO = loaderO;
        this.buttonP = buttonP;
        this.rowQ = rowQ;
        this.listR = listR;
        this.frameS = frameS;
        this.rowT = rowT;
        this.titleU = titleU;
        this.rowV = rowV;
        this.rowW = rowW;
        this.titleX = titleX;
        this.rowY = rowY;
        this.loaderZ = loaderZ;
        this.buttonA = buttonA;
        this.frameB = frameB;
        this.frameC = frameC;
        this.frameD = frameD;
        this.frameE = frameE;
        this.frameF = frameF;
        this.rowG2 = rowG2;
        this.frameH = frameH;
        this.frameI2 = frameI2;
        this.imageJ = imageJ;
        this.imageK = imageK;
        this.imageL = imageL;
        this.imageM = imageM;
        this.imageN = imageN;
        this.rowO = rowO;
        this.rowP = rowP;
        this.scrollQ = scrollQ;
        this.rowR = rowR;
        this.frameS2 = frameS2;
        this.rowT2 = rowT2;
        this.rowU = rowU;
        this.rowV2 = rowW2;
        this.rowW2 = rowX;
        this.listX = listX;
        this.frameY = frameY;
        this.rowZ = rowZ;
        this.titleA0 = titleA0;
        this.rowB0 = rowB0;
        this.rowC0 = rowC0;
        this.rowD0 = rowD0;
        this.loaderE0 = loaderE0;
        this.buttonF0 = buttonF0;
        this.frameG0 = frameG0;
        this.rowH0 = rowH0;
        this.rowI0 = rowI0;
        this.loaderJ0 = loaderJ0;
        this.buttonK0 = buttonK0;
        this.titleL0 = titleL0;
        this.rowM0 = rowM0;
        this.listN0 = listN0;
        this.separatorO0 = separatorO0;
        this.separatorP0 = separatorP0;
        this.separatorQ0 = separatorQ0;
        this.separatorR0 = separatorR0;
        this.separatorS0 = separatorS0;
        this.separatorT0 = separatorT0;
        this.separatorU0 = separatorU0;
        this.separatorV0 = separatorV0;
        this.separatorW0 = separatorW0;
        this.separatorX0 = separatorX0;
        this.separatorY0 = separatorY0;
        this.rowZ0 = rowZ0;
        this.rowA0 = rowA0;
        this.swipeRefreshB0 = swipeRefreshB0;
        this.listC0 = listC0;
        this.rowD1 = rowD1;
        this.rowE1 = rowE1;
        this.rowF1 = rowF1;
        this.rowG1 = rowG1;
        this.rowH1 = rowH1;
        this.frameI0 = frameI0;
        this.labelJ0 = labelJ0;
        this.labelK0 = labelK0;
        this.labelL0 = labelL0;
        this.labelM0 = labelM0;
        this.labelN0 = labelN0;
        this.labelO0 = labelO0;
        this.labelP0 = labelP0;
        this.labelQ0 = labelQ0;
        this.labelR0 = labelR0;
        this.labelS0 = labelS0;
        this.labelT0 = labelT0;
        this.labelU0 = labelU0;
        this.labelV0 = labelV0;
        this.labelW0 = labelW0;
        this.labelX0 = labelX0;
        this.labelY0 = labelY0;
        this.verticalZ0 = verticalZ0;
        this.frameA1 = frameA1;
        this.verticalB1 = verticalB1;
        this.frameC1 = frameC1;
    }

    /**
     * Always returns swipeRefresh, the first constructor argument, and never swipeRefreshB0.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

}
