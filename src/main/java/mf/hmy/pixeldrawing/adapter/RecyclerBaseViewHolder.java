/*
 * Base holder whose setData overloads pass down a chain. By default each longer overload drops its
 * extra argument and calls the shorter one, ending at an empty setData(T). A subclass overrides
 * whichever level it needs. setPartData does nothing unless overridden.
 */
package mf.hmy.pixeldrawing.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class RecyclerBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public RecyclerBaseViewHolder(View view) {
        super(view);
    }

    public void setData(T data) {
    }

    public void setData(T data, int position) {
        setData(data);
    }

    public void setData(T data, int position, boolean isLastItem) {
        setData(data, position);
    }

    /**
     * 当使用有效载荷更新时,会回调,之所以添加该方法是因为,官方提供的payloads无法知道数据的具体类型
     *
     * @param data
     * @param position
     * @param payloads
     */
    public void setPartData(T data, int position, @NonNull List<Object> payloads) {
    }


}
