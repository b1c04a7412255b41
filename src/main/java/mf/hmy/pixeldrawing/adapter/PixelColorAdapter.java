/*
 * Lists palette colours as numbered circles and marks one as selected. The selection is the
 * adapter's selectedPosition, which every bound holder compares with its own position. setChoose
 * changes it through the holder saved by the latest getNormalViewHolder call and then rebinds
 * everything. At least one holder must have been created before setChoose, or viewHolder is still
 * null.
 */
package mf.hmy.pixeldrawing.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.ui.MainActivity;
import mf.hmy.pixeldrawing.views.MyPixelCircleView;

public class PixelColorAdapter extends SuperBaseRecyclerAdapter<Integer> {

    /**
     * Starts at 0, so the first colour is marked until setChoose is called.
     */
    private int selectedPosition = 0;// 选中的位置;定义全局性的选中位置数

    private PixelColorViewHolder viewHolder;

    @Override
    public RecyclerBaseViewHolder<Integer> getNormalViewHolder(final ViewGroup parent,
                                                               int viewType) {

        View view = View
                .inflate(parent.getContext(), R.layout.item_pixel_color, null);
        // This saved holder is a separate instance built on the same view. It is used only to
        // reach selectedPosition; the holder returned on the next line is the one RecyclerView
        // uses.
        this.viewHolder = new PixelColorViewHolder(view);
        return new PixelColorViewHolder(view);

    }

    public void setChoose(int position) {
        //通过保存的viewHolder，让position赋值给本类的selectedPosition
        viewHolder.setSelectedPosition(position);
        notifyDataSetChanged();
    }

    class PixelColorViewHolder extends RecyclerBaseViewHolder<Integer> {
        @BindView(R.id.colorView)
        MyPixelCircleView colorView;


        @Override
        public void setData(Integer data, int position) {
            bindData(data, position);
        }

        public PixelColorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read once per holder, so holders created before ACTIVITY changes keep the setting
            // they got.
            if (MainActivity.ACTIVITY == 1) {
                colorView.setShow(true);
            }
        }

        public void bindData(Integer data, int position) {

            colorView.setColor(data);
            // The shown number is one-based: position 0 displays 1.
            colorView.setPosition(position + 1);
            if (position == selectedPosition) {   // 该位置为当前的选中位置时设置选中标记
                colorView.setFlag(true);
            } else {
                colorView.setFlag(false);
            }
        }

        public void setSelectedPosition(int position) {
            // The inner class is not static, so this writes the adapter's shared field, not a
            // per-holder value.
            selectedPosition = position;
        }
    }


}
