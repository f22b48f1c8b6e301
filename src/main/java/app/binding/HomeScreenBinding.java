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
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * View references for one inflated screen layout. Every field is final and set only in the
 * constructor, so each keeps the instance given at construction. A view swapped into the hierarchy
 * later is not reflected here.
 */
public final class HomeScreenBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout frameB;

    @NonNull
    public final LinearLayout rowC;

    @NonNull
    public final TextView titleD;

    @NonNull
    public final LinearLayout rowE;

    /**
     * This is one of seven loading-indicator fields (loaderF, loaderN, loaderV, loaderA0,
     * loaderI0, loaderR0, loaderY0), and each sits beside a Button field. No link between a loader
     * and its button is kept here, so code that toggles one must fetch the other by name.
     */
    @NonNull
    public final AVLoadingIndicatorView loaderF;

    @NonNull
    public final Button buttonG;

    @NonNull
    public final TextView titleH;

    @NonNull
    public final LinearLayout rowI;

    @NonNull
    public final LinearLayout rowJ;

    @NonNull
    public final FrameLayout frameK;

    @NonNull
    public final LinearLayout rowL;

    @NonNull
    public final LinearLayout rowM;

    @NonNull
    public final AVLoadingIndicatorView loaderN;

    @NonNull
    public final Button buttonO;

    @NonNull
    public final TextView titleP;

    @NonNull
    public final LinearLayout rowQ;

    @NonNull
    public final FrameLayout frameR;

    @NonNull
    public final LinearLayout rowS;

    @NonNull
    public final TextView titleT;

    @NonNull
    public final LinearLayout rowU;

    @NonNull
    public final AVLoadingIndicatorView loaderV;

    @NonNull
    public final Button buttonW;

    @NonNull
    public final TextView titleX;

    @NonNull
    public final LinearLayout rowY;

    /**
     * There are seven FrameLayouts (frameZ to frameF) and seven ImageViews (imageG to imageM). No
     * field ties one to another, so any pairing between them lives in the calling code.
     */
    @NonNull
    public final FrameLayout frameZ;

    @NonNull
    public final FrameLayout frameA;

    /**
     * frameB and frameB2 are separate fields despite the shared letter. The same holds for
     * rowQ/rowQ2, rowS/rowS2, rowU/rowU2 and frameU0/frameU1. A trailing digit does not mark a
     * copy of another view.
     */
    @NonNull
    public final FrameLayout frameB2;

    @NonNull
    public final FrameLayout frameC;

    @NonNull
    public final FrameLayout frameD;

    @NonNull
    public final FrameLayout frameE;

    @NonNull
    public final FrameLayout frameF;

    @NonNull
    public final ImageView imageG;

    @NonNull
    public final ImageView imageH;

    @NonNull
    public final ImageView imageI;

    @NonNull
    public final ImageView imageJ;

    @NonNull
    public final ImageView imageK;

    @NonNull
    public final ImageView imageL;

    @NonNull
    public final ImageView imageM;

    @NonNull
    public final LinearLayout rowN;

    @NonNull
    public final FrameLayout frameO;

    @NonNull
    public final LinearLayout rowP;

    @NonNull
    public final LinearLayout rowQ2;

    @NonNull
    public final LinearLayout rowR;

    @NonNull
    public final LinearLayout rowS2;

    @NonNull
    public final LinearLayout rowT;

    @NonNull
    public final LinearLayout rowU2;

    @NonNull
    public final NestedScrollView scrollV;

    @NonNull
    public final FrameLayout frameW;

    @NonNull
    public final LinearLayout rowX;

    @NonNull
    public final TextView titleY;

    @NonNull
    public final LinearLayout rowZ;

    @NonNull
    public final AVLoadingIndicatorView loaderA0;

    @NonNull
    public final Button buttonB0;

    @NonNull
    public final TextView titleC0;

    @NonNull
    public final LinearLayout rowD0;

    @NonNull
    public final FrameLayout frameE0;

    @NonNull
    public final LinearLayout rowF0;

    @NonNull
    public final TextView titleG0;

    @NonNull
    public final LinearLayout rowH0;

    @NonNull
    public final AVLoadingIndicatorView loaderI0;

    @NonNull
    public final Button buttonJ0;

    @NonNull
    public final TextView titleK0;

    @NonNull
    public final LinearLayout rowL0;

    @NonNull
    public final LinearLayout rowM0;

    @NonNull
    public final FrameLayout frameN0;

    @NonNull
    public final LinearLayout rowO0;

    @NonNull
    public final LinearLayout rowP0;

    @NonNull
    public final Button buttonQ0;

    @NonNull
    public final AVLoadingIndicatorView loaderR0;

    @NonNull
    public final TextView titleS0;

    @NonNull
    public final LinearLayout rowT0;

    @NonNull
    public final FrameLayout frameU0;

    @NonNull
    public final LinearLayout rowV0;

    @NonNull
    public final TextView titleW0;

    @NonNull
    public final LinearLayout rowX0;

    @NonNull
    public final AVLoadingIndicatorView loaderY0;

    @NonNull
    public final Button buttonZ0;

    @NonNull
    public final TextView titleA0;

    @NonNull
    public final LinearLayout rowB0;

    /**
     * There are seven list fields (listC0 to listI0), next to seven labels (labelK0 to labelQ0)
     * and seven vertical-text/frame pairs (verticalR0 to frameE1). None of them is indexed, so
     * code that walks them must name each field.
     */
    @NonNull
    public final FadingEdgeRecyclerView listC0;

    @NonNull
    public final FadingEdgeRecyclerView listD0;

    @NonNull
    public final FadingEdgeRecyclerView listE0;

    @NonNull
    public final FadingEdgeRecyclerView listF0;

    @NonNull
    public final FadingEdgeRecyclerView listG0;

    @NonNull
    public final FadingEdgeRecyclerView listH0;

    @NonNull
    public final FadingEdgeRecyclerView listI0;

    /**
     * This is a second SwipeRefreshLayout, distinct from the root swipeRefresh. b() never returns
     * it, so code that needs the root must use swipeRefresh or b().
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshJ0;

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
    public final VerticalTextView verticalR0;

    @NonNull
    public final FrameLayout frameS0;

    @NonNull
    public final VerticalTextView verticalT0;

    @NonNull
    public final FrameLayout frameU1;

    @NonNull
    public final VerticalTextView verticalV0;

    @NonNull
    public final FrameLayout frameW0;

    @NonNull
    public final VerticalTextView verticalX0;

    @NonNull
    public final FrameLayout frameY0;

    @NonNull
    public final VerticalTextView verticalZ0;

    @NonNull
    public final FrameLayout frameA1;

    @NonNull
    public final VerticalTextView verticalB1;

    @NonNull
    public final FrameLayout frameC1;

    @NonNull
    public final VerticalTextView verticalD1;

    @NonNull
    public final FrameLayout frameE1;

    /**
     * Arguments are positional, and long runs share a type: seven FadingEdgeRecyclerViews, seven
     * TextView labels, and alternating VerticalTextView and FrameLayout. Swapping two of the same
     * type still compiles but binds the wrong view, so keep the order in step with the field list.
     */
    public HomeScreenBinding(@NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull FrameLayout frameB, @NonNull LinearLayout rowC,
            @NonNull TextView titleD, @NonNull LinearLayout rowE,
            @NonNull AVLoadingIndicatorView loaderF, @NonNull Button buttonG,
            @NonNull TextView titleH, @NonNull LinearLayout rowI,
            @NonNull LinearLayout rowJ, @NonNull FrameLayout frameK,
            @NonNull LinearLayout rowL, @NonNull LinearLayout rowM,
            @NonNull AVLoadingIndicatorView loaderN, @NonNull Button buttonO,
            @NonNull TextView titleP, @NonNull LinearLayout rowQ,
            @NonNull FrameLayout frameR, @NonNull LinearLayout rowS,
            @NonNull TextView titleT, @NonNull LinearLayout rowU,
            @NonNull AVLoadingIndicatorView loaderV, @NonNull Button buttonW,
            @NonNull TextView titleX, @NonNull LinearLayout rowY,
            @NonNull FrameLayout frameZ, @NonNull FrameLayout frameA,
            @NonNull FrameLayout frameB2, @NonNull FrameLayout frameC,
            @NonNull FrameLayout frameD, @NonNull FrameLayout frameE,
            @NonNull FrameLayout frameF, @NonNull ImageView imageG,
            @NonNull ImageView imageH, @NonNull ImageView imageI,
            @NonNull ImageView imageJ, @NonNull ImageView imageK,
            @NonNull ImageView imageL, @NonNull ImageView imageM,
            @NonNull LinearLayout rowN, @NonNull FrameLayout frameO,
            @NonNull LinearLayout rowP, @NonNull LinearLayout rowQ2,
            @NonNull LinearLayout rowR, @NonNull LinearLayout rowS2,
            @NonNull LinearLayout rowT, @NonNull LinearLayout rowU2,
            @NonNull NestedScrollView scrollV, @NonNull FrameLayout frameW,
            @NonNull LinearLayout rowX, @NonNull TextView titleY,
            @NonNull LinearLayout rowZ, @NonNull AVLoadingIndicatorView loaderA0,
            @NonNull Button buttonB0, @NonNull TextView titleC0,
            @NonNull LinearLayout rowD0, @NonNull FrameLayout frameE0,
            @NonNull LinearLayout rowF0, @NonNull TextView titleG0,
            @NonNull LinearLayout rowH0, @NonNull AVLoadingIndicatorView loaderI0,
            @NonNull Button buttonJ0, @NonNull TextView titleK0,
            @NonNull LinearLayout rowL0, @NonNull LinearLayout rowM0,
            @NonNull FrameLayout frameN0, @NonNull LinearLayout rowO0,
            @NonNull LinearLayout rowP0, @NonNull Button buttonQ0,
            @NonNull AVLoadingIndicatorView loaderR0, @NonNull TextView titleS0,
            @NonNull LinearLayout rowT0, @NonNull FrameLayout frameU0,
            @NonNull LinearLayout rowV0, @NonNull TextView titleW0,
            @NonNull LinearLayout rowX0, @NonNull AVLoadingIndicatorView loaderY0,
            @NonNull Button buttonZ0, @NonNull TextView titleA0,
            @NonNull LinearLayout rowB0, @NonNull FadingEdgeRecyclerView listC0,
            @NonNull FadingEdgeRecyclerView listD0,
            @NonNull FadingEdgeRecyclerView listE0,
            @NonNull FadingEdgeRecyclerView listF0,
            @NonNull FadingEdgeRecyclerView listG0,
            @NonNull FadingEdgeRecyclerView listH0,
            @NonNull FadingEdgeRecyclerView listI0,
            @NonNull SwipeRefreshLayout swipeRefreshJ0,
            @NonNull TextView labelK0, @NonNull TextView labelL0,
            @NonNull TextView labelM0, @NonNull TextView labelN0,
            @NonNull TextView labelO0, @NonNull TextView labelP0,
            @NonNull TextView labelQ0, @NonNull VerticalTextView verticalR0,
            @NonNull FrameLayout frameS0, @NonNull VerticalTextView verticalT0,
            @NonNull FrameLayout frameU1, @NonNull VerticalTextView verticalV0,
            @NonNull FrameLayout frameW0, @NonNull VerticalTextView verticalX0,
            @NonNull FrameLayout frameY0, @NonNull VerticalTextView verticalZ0,
            @NonNull FrameLayout frameA1, @NonNull VerticalTextView verticalB1,
            @NonNull FrameLayout frameC1, @NonNull VerticalTextView verticalD1,
            @NonNull FrameLayout frameE1) {
        // Assignments follow the field declaration order. Adding a view means adding the field,
        // the parameter and the assignment together.
        this.swipeRefresh = swipeRefresh;
        this.frameB = frameB;
        this.rowC = rowC;
        this.titleD = titleD;
        this.rowE = rowE;
        this.loaderF = loaderF;
        this.buttonG = buttonG;
        this.titleH = titleH;
        this.rowI = rowI;
        this.rowJ = rowJ;
        this.frameK = frameK;
        this.rowL = rowL;
        this.rowM = rowM;
        this.loaderN = loaderN;
        this.buttonO = buttonO;
        this.titleP = titleP;
        this.rowQ = rowQ;
        this.frameR = frameR;
        this.rowS = rowS;
        this.titleT = titleT;
        this.rowU = rowU;
        this.loaderV = loaderV;
        this.buttonW = buttonW;
        this.titleX = titleX;
        this.rowY = rowY;
        this.frameZ = frameZ;
        this.frameA = frameA;
        this.frameB2 = frameB2;
        this.frameC = frameC;
        this.frameD = frameD;
        this.frameE = frameE;
        this.frameF = frameF;
        this.imageG = imageG;
        this.imageH = imageH;
        this.imageI = imageI;
        this.imageJ = imageJ;
        this.imageK = imageK;
        this.imageL = imageL;
        this.imageM = imageM;
        this.rowN = rowN;
        this.frameO = frameO;
        this.rowP = rowP;
        this.rowQ2 = rowQ2;
        this.rowR = rowR;
        this.rowS2 = rowS2;
        this.rowT = rowT;
        this.rowU2 = rowU2;
        this.scrollV = scrollV;
        this.frameW = frameW;
        this.rowX = rowX;
        this.titleY = titleY;
        this.rowZ = rowZ;
        this.loaderA0 = loaderA0;
        this.buttonB0 = buttonB0;
        this.titleC0 = titleC0;
        this.rowD0 = rowD0;
        this.frameE0 = frameE0;
        this.rowF0 = rowF0;
        this.titleG0 = titleG0;
        this.rowH0 = rowH0;
        this.loaderI0 = loaderI0;
        this.buttonJ0 = buttonJ0;
        this.titleK0 = titleK0;
        this.rowL0 = rowL0;
        this.rowM0 = rowM0;
        this.frameN0 = frameN0;
        this.rowO0 = rowO0;
        this.rowP0 = rowP0;
        this.buttonQ0 = buttonQ0;
        this.loaderR0 = loaderR0;
        this.titleS0 = titleS0;
        this.rowT0 = rowT0;
        this.frameU0 = frameU0;
        this.rowV0 = rowV0;
        this.titleW0 = titleW0;
        this.rowX0 = rowX0;
        this.loaderY0 = loaderY0;
        this.buttonZ0 = buttonZ0;
        this.titleA0 = titleA0;
        this.rowB0 = rowB0;
        this.listC0 = listC0;
        this.listD0 = listD0;
        this.listE0 = listE0;
        this.listF0 = listF0;
        this.listG0 = listG0;
        this.listH0 = listH0;
        this.listI0 = listI0;
        this.swipeRefreshJ0 = swipeRefreshJ0;
        this.labelK0 = labelK0;
        this.labelL0 = labelL0;
        this.labelM0 = labelM0;
        this.labelN0 = labelN0;
        this.labelO0 = labelO0;
        this.labelP0 = labelP0;
        this.labelQ0 = labelQ0;
        this.verticalR0 = verticalR0;
        this.frameS0 = frameS0;
        this.verticalT0 = verticalT0;
        this.frameU1 = frameU1;
        this.verticalV0 = verticalV0;
        this.frameW0 = frameW0;
        this.verticalX0 = verticalX0;
        this.frameY0 = frameY0;
        this.verticalZ0 = verticalZ0;
        this.frameA1 = frameA1;
        this.verticalB1 = verticalB1;
        this.frameC1 = frameC1;
        this.verticalD1 = verticalD1;
        this.frameE1 = frameE1;
    }

    /**
     * Always returns swipeRefresh, the first constructor argument, and never swipeRefreshJ0.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

}
