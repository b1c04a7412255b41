/*
 * Generic RecyclerView adapter that can put a header view at adapter position 0 and a footer after
 * the data items; subclasses create the item holders. When a header is set, a data index is the
 * adapter position minus one. Each item view is tagged with its data and index so one shared click
 * listener can report both. On a GridLayoutManager the header fills a whole row. The footer counts
 * only while it is both set and enabled, and binding it fires a "showing" callback one second
 * later.
 */
package mf.hmy.pixeldrawing.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.R;

/**
 * 为了不重复定义适配器，将该适配器定义为泛型适配器，这样只要遵守遵守我的约定就可以用我的适配器
 * 增加了头部添加布局方法addHeaderView(View view)
 * @param <T>
 */
public abstract class SuperBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerBaseViewHolder<T>> {

    /**
     * getItemViewType returns NOMAL for every data item, so getNormalViewHolder always receives 2
     * as viewType.
     */
    public static final int HEADER = 0;
    public static final int FOOTER = 1;
    public static final int NOMAL = 2;

    public interface onItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    private onItemClickListener<T> itemClickListener;

    protected List<T> mDatas;

    private View headerView;
    private View footerView;
    private View.OnClickListener clickListener;
    private boolean footerShowing;
    private OnFooterShowingListener footerShowingListener;
    private boolean footerEnabled = false;//是否支持footer
    /**
     * Added to a data index in the notify helpers to get the adapter position. addHeaderView sets
     * it to 1, and nothing here sets it back.
     */
    protected int mHeaderSize;


    public onItemClickListener<T> getonItemClickListener() {
        return itemClickListener;
    }

    /**
     * The shared listener is created once. Holders created before this call keep no click
     * listener, because onCreateViewHolder attaches it only when itemClickListener is already set.
     */
    public void setOnItemClickLisenter(onItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SuperBaseRecyclerAdapter.this.itemClickListener != null) {
                        // Reads the tags written in onBindViewHolder, so the reported position is
                        // the data index, not the adapter position.
                        SuperBaseRecyclerAdapter.this.itemClickListener.onItemClick((T) v.getTag(R.id.item_data), (Integer) v.getTag(R.id.item_position));
                    }
                }
            };
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 4 spans, the header takes 4 and each item or footer takes 1.
                    return getItemViewType(position) == HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Shows a footer only if addFooterView has set a view.
     */
    public void enableFooter(boolean enable) {
        this.footerEnabled = enable;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerView = view;
        //加上之后position的位置相应加一
        mHeaderSize = 1;
    }

    public T getDataItem(int position) {
        if (mDatas != null) {
            // position is a data index and is not range-checked.
            return mDatas.get(position);
        }
        return null;
    }

    /**
     * 功能：加载更多
     */
    public void addFooterView(View view) {
        footerView = view;
    }

    /**
     * 移除
     */
    public void removeFooterView() {
        footerView = null;
        footerEnabled = false;
        notifyDataSetChanged();
    }

    public void setDatas(List<T> datas) {
        // The caller's list is kept by reference, so later changes to it reach the adapter without
        // any notification.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /*
     *  只设置数据，不刷新，用于局部刷新
     */
    public void setDataForPart(List<T> datas) {
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void addDatas(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mDatas == null) {
            // When there was no list yet, the caller's list is adopted, and later calls append
            // into it.
            mDatas = datas;
        } else {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取普通的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerBaseViewHolder<T> getNormalViewHolder(final ViewGroup parent, int viewType);


    @Override
    public RecyclerBaseViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int headerType) {
        RecyclerBaseViewHolder<T> holder = null;
        if (headerType == HEADER) {
            // Header and footer holders wrap the one stored view. They are never bound with data
            // and never get the click listener.
            holder = new RecyclerBaseViewHolder<>(headerView);
        } else if (FOOTER == headerType) {//加载更多的View
            holder = new RecyclerBaseViewHolder<>(footerView);
        } else {
            holder = getNormalViewHolder(viewGroup, headerType);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(clickListener);
            }
        }
        return holder;
    }

    public void removeData(T data) {
        if (mDatas != null) {
            mDatas.remove(data);
            notifyDataSetChanged();
        }

    }

    public void removeData(int position) {
        if (mDatas != null) {
            mDatas.remove(position);
            // The header offset turns a data index into an adapter position: with a header,
            // removing index 2 notifies position 3. Nothing happens while mDatas is null.
            notifyItemRemoved(mHeaderSize + position);
        }

    }

    public void addData(int position, T data) {
        if (mDatas != null) {
            this.mDatas.add(position, data);
            notifyItemInserted(mHeaderSize + position);
        }

    }


    public void addData(T data) {
        if (mDatas == null) {
            // The only add path that creates a list when none exists.
            mDatas = new ArrayList<>();
        }
        mDatas.add(data);
        notifyDataSetChanged();
    }


    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * @return 头部和尾部View的个数
     */
    private int getExtraViewCount() {
        int count = 0;
        if (headerView != null) {
            ++count;
        }
        // Example: a header, 5 items and an enabled footer give an item count of 7.
        if (footerView != null && footerEnabled) {
            ++count;
        }
        return count;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerBaseViewHolder<T> holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // This path assumes the position is a data item, as header and footer positions would
            // index outside the list.
            int dataPosition = headerView == null ? position : position - 1;
            final T data = mDatas.get(dataPosition);
            holder.itemView.setTag(R.id.item_position, dataPosition);
            holder.itemView.setTag(R.id.item_data, data);
            holder.setPartData(data, dataPosition, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerBaseViewHolder<T> holder, int position) {
        int headerType = getItemViewType(position);
        if (headerType == HEADER) {//头布局

        } else if (FOOTER == headerType) {//加载更多的View
            if (footerEnabled) {
                // footerShowing and the listener are updated one second after the bind, on the
                // main thread. Each bind of the footer posts one more callback.
                footerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        footerShowing = true;
                        if (footerShowingListener != null) {
                            footerShowingListener.onFooterShowing(footerView);
                        }
                    }
                }, 1000L);
            }
        } else {
            int dataPosition = headerView == null ? position : position - 1;
            final T data = mDatas.get(dataPosition);
            holder.itemView.setTag(R.id.item_position, dataPosition);
            holder.itemView.setTag(R.id.item_data, data);
            boolean isLast = false;
            // isLast is true only for the final list index.
            if (dataPosition == mDatas.size() - 1) {
                isLast = true;
            }
            holder.setData(data, dataPosition, isLast);
        }
    }

    @Override
    public int getItemCount() {
        int count = getExtraViewCount();
        if (mDatas != null) {
            count += mDatas.size();
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return HEADER;
        }
        // Uses getItemCount, so with a header, 5 items and an enabled footer, position 6 is
        // FOOTER.
        if (footerView != null && footerEnabled && position == getItemCount() - 1) {
            return FOOTER;
        }
        return NOMAL;
    }

    /**
     * 刷新某一项
     *
     * @param position
     */
    public void notifyItemDataSetChanged(int position) {
        // With a header, data index 0 refreshes adapter position 1.
        notifyItemChanged(mHeaderSize + position);
    }

    public void setOnFooterShowingListener(OnFooterShowingListener listener) {
        footerShowingListener = listener;
    }

    /**
     * Passing true makes the footer VISIBLE, and false sets it GONE.
     */
    public void setFooterShowing(boolean footerShowing) {
        // The delayed callback in onBindViewHolder also sets this to true, without changing
        // visibility.
        this.footerShowing = footerShowing;
        if (footerView != null) {
            footerView.setVisibility(footerShowing ? View.VISIBLE : View.GONE);
        }

    }

    public boolean isFooterShowing() {
        return footerShowing;
    }

    public interface OnFooterShowingListener {
        void onFooterShowing(View view);
    }
}
