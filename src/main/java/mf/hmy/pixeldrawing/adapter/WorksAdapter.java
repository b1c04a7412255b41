/*
 * Supplies the holders for a grid of saved works, each showing a thumbnail of the work's finished
 * picture. The base adapter hands each item to setData. setData turns the stored string into a
 * bitmap, scales it to thumbnailSize on an I/O thread, and loads the result into the image view
 * through Glide on the main thread. Each holder keeps the subscription of its latest scaling so
 * that binding it again drops the previous one.
 */
package mf.hmy.pixeldrawing.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.DensityUtils;
import mf.hmy.pixeldrawing.utils.Util;

public class WorksAdapter extends SuperBaseRecyclerAdapter<Pixel> {
    /**
     * Target thumbnail size: 180 dp converted to pixels once when the adapter is built, then
     * passed to Util.zoomImg for every item.
     */
    public int thumbnailSize=DensityUtils.dip2px(180.0F);
    @Override
    public RecyclerBaseViewHolder<Pixel> getNormalViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the item view is not attached to parent here.
        View v=View.inflate(parent.getContext(), R.layout.item_grid,null);
        return new WorksAdapter.MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerBaseViewHolder<Pixel>{

        @Override
        public void setData(Pixel pixel, int position) {
            bindPixel(pixel,position);
        }

        @BindView(R.id.iv)
         ImageView iv;
        @BindView(R.id.id_cardview)
         CardView idCardview;
        // The scaling still under way for the work this holder showed last.
        Disposable scaling;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPixel(Pixel pixel ,int position) {
            // The conversion from the stored string runs here on the binding thread, before the
            // work reaches the I/O scheduler; only the scaling runs off it.
            showThumbnail(Util.stringToBitmap(pixel.getCompleteBitmap()));
        }
        private void showThumbnail(Bitmap bitmap){
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    e.onNext(Util.zoomImg(bitmap,thumbnailSize));
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // A holder bound again drops its earlier work's scaling, so that its
                            // late result does not put that work's thumbnail here.
                            if (scaling != null) {
                                scaling.dispose();
                            }
                            scaling = disposable;
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            showBitmap(bitmap);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On a failed scaling the image view is cleared, so the reused holder
                            // does not keep showing an earlier work's thumbnail.
                            Glide.with(itemView.getContext()).clear(iv);
                        }

                        @Override
                        public void onComplete() {

                        }
                        void showBitmap(Bitmap bitmap){
                            Glide.with(itemView.getContext())
                                    .load(bitmap)
                                    .into(iv);
                        }
                    });

        }
    }

}
