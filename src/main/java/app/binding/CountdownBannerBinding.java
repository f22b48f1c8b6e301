package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galraro.R;

/**
 * The expanded player's countdown banner: the rewarded offline time left, on a grey or red
 * background. Its text stands under both names the player's countdowns write it by.
 */
public final class CountdownBannerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView countdownText;
    @NonNull public final TextView tvRefreshTime;

    public CountdownBannerBinding(@NonNull LinearLayout root, @NonNull TextView countdownText) {
        this.root = root;
        this.countdownText = countdownText;
        this.tvRefreshTime = countdownText;
    }

    @NonNull
    public static CountdownBannerBinding bind(@NonNull View view) {
        TextView text = ViewBindings.findChildViewById(view, R.id.countdown_text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.countdown_text));
        }
        return new CountdownBannerBinding((LinearLayout) view, text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
