/*
 * Shows Pixel records as grid thumbnails. Each bind first cancels whatever the holder was still
 * loading or scaling. It then picks a source bitmap: the saved record decoded from a string when
 * the item is a record, otherwise the initial image loaded by Glide. That bitmap is scaled to
 * thumbnailSize on an RxJava io thread, and Glide puts the result into the cell's ImageView on the
 * main thread. Full binds and payload binds follow the same path.
 */
package mf.hmy.pixeldrawing.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.DensityUtils;
import mf.hmy.pixeldrawing.utils.Util;

public class PixelAdapter extends SuperBaseRecyclerAdapter<Pixel> {

    /**
     * 160 dp converted to pixels by DensityUtils when the adapter is created. Each scaling reads
     * this field when it runs, so a change affects only later scalings.
     */
    public int thumbnailSize = DensityUtils.dip2px(160.0F);//图片的缩放尺寸

    @Override
    public RecyclerBaseViewHolder<Pixel> getNormalViewHolder(final ViewGroup parent, int viewType) {

        // No parent is passed, so RecyclerView supplies default layout params when it adds the
        // item view.
        View view = View.inflate(parent.getContext(), R.layout.item_grid, null);
        return new MyViewHolder(view);
    }

    @Override
    public void addHeaderView(View headerView) {
        super.addHeaderView(headerView);
    }

    class MyViewHolder extends RecyclerBaseViewHolder<Pixel> {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.id_cardview)
        CardView idCardview;
        String bitmapPath = null;
        // The load and the scaling still under way for the item this holder showed last.
        SimpleTarget<Bitmap> loading;
        Disposable scaling;

        @Override
        public void setData(Pixel data, int position) {
            bindData(data, position);
        }

        @Override
        public void setPartData(Pixel data, int position, @NonNull List<Object> payloads) {
            // Payload binds redo the whole image load; the payload contents are never looked at.
            bindPartData(data, position, payloads);
        }


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /*
         * notifyItemChanged(pos,payload)的情况下，会回调这个方法，并传入payloads
         * 所以，在这种情况下加入到方法中，形成一个分发调度机制
         */
        public void bindPartData(Pixel data, int position, @NonNull List<Object> payloads) {
            // Must run before the new request is stored, or the new one would be cleared instead
            // of the old one.
            cancelPending();

            boolean isRecord = data.getIsRecord();
            // A record is decoded from its string on the main thread; only the scaling moves off
            // it.
            if (isRecord) {
                Bitmap bitmap = Util.stringToBitmap(data.getRecordBitmap());
                loadBitmap(bitmap);
            } else {
                // The target is kept so the next bind can clear exactly this request. Glide calls
                // onResourceReady later on the main thread, and that starts the scaling.
                loading = Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(data.getInitialBitmap())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                onBitmapReady(resource, transition);
                            }

                            public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                loadBitmap(bitmap);
                            }
                        });
            }

        }

        public void bindData(Pixel data, int position) {
            // Same order as in bindPartData: cancel first, then start a new load.
            cancelPending();
            boolean isRecord = data.getIsRecord();
            if (isRecord) {
                Bitmap bitmap = Util.stringToBitmap(data.getRecordBitmap());
                loadBitmap(bitmap);
            } else {
                loading = Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(data.getInitialBitmap())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                onBitmapReady(resource, transition);
                            }

                            /**
                             * onBitmapReady；当Bitmap异步加载完成时调用，拿到了Bitmap
                             * @param bitmap
                             * @param transition
                             */
                            public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                loadBitmap(bitmap);
                            }
                        });
            }


        }


        /**
         * A holder bound again drops what it was still loading for its earlier item, so that no
         * late result puts that item's picture in this cell.
         */
        private void cancelPending() {
            // Neither field is reset after its work finishes, so this also runs on requests and
            // subscriptions that have already ended.
            if (loading != null) {
                Glide.with(itemView.getContext()).clear(loading);
            }
            if (scaling != null) {
                scaling.dispose();
            }
        }

        /**
         * 在子线程缩放图片，再在主线程显示
         *
         * @param bitmap
         */
        private void loadBitmap(final Bitmap bitmap) {
            //子线程缩放图片，bitmap是原始Bitmap
            Observable mObservable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) {
                    // Runs on an io thread; thumbnailSize is read when the subscription runs.
                    Bitmap bmp = Util.zoomImg(bitmap, thumbnailSize);
                    emitter.onNext(bmp);
                    emitter.onComplete();
                }
            });

            // If zoomImg fails, iv is cleared rather than keeping the picture it showed before.
            Observer observer = new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // With subscribeOn, onSubscribe is called on the subscribing thread before the
                    // work is scheduled. So scaling is already set when loadBitmap returns, and
                    // the next bind can dispose it.
                    scaling = d;
                }

                // 主线程刷新UI
                @Override
                public void onNext(Bitmap itemBmp) {
                    showBitmap(itemBmp);
                }

                public void showBitmap(Bitmap itemBmp) {
                    // The scaled bitmap goes through Glide, so a later clear(iv) or a new load
                    // into iv replaces it.
                    Glide.with(itemView.getContext())
                            .load(itemBmp)
                            .into(iv);
                }

                @Override
                public void onError(Throwable e) {
                    Glide.with(itemView.getContext()).clear(iv);
                }

                @Override
                public void onComplete() {

                }
            };

            // subscribeOn moves zoomImg onto the io pool. observeOn brings onNext and onError back
            // to the main thread, where the views may be touched.
            mObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }

}
