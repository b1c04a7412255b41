/*
 * Pages through a list of ImageData entries. Each entry brings its own ImageView and an id that
 * Glide loads into that view. Pages are not built fresh: instantiateItem and destroyItem add and
 * remove the same view object that the entry for that position owns.
 */
package mf.hmy.pixeldrawing.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import mf.hmy.pixeldrawing.models.ImageData;

public class MyPagerAdapter extends PagerAdapter {

    private List<ImageData> images;

    public MyPagerAdapter(List<ImageData> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = images.get(position).imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The load starts every time the page is instantiated, even if the view already showed
        // that image.
        Glide.with(container.getContext()).load(images.get(position).id).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }


    // 销毁page之后要移除page在ViewGroup中的view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = images.get(position).imageView;
        container.removeView(view);
    }
}
