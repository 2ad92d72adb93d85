/*
 * Implements the banner library's view holder for Integer items. createView builds one
 * center-cropped ImageView per page, and the tap handler reads onItemClickListener at tap time.
 */
package app.calc.tools.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

/**
 * The home banner's pages: each shows its icon, and a tap reports the page's position.
 */
public class HomeBannerAdapter implements BannerViewHolder<Integer> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read on each tap, so a listener set after the pages exist still receives taps. While it is
     * null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View createView(Context context, int position, Integer icon) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item is used directly as a drawable resource id, so each item must be a non-null
        // resource id.
        imageView.setImageResource(icon);
        imageView.setOnClickListener(v -> {
            // The position passed to createView for this page is captured by the lambda and
            // reported as-is.
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
        return imageView;
    }
}
