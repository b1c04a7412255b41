/*
 * Checks SuperBaseRecyclerAdapter's row mapping using a minimal subclass whose rows are bare
 * views. With a header, row 0 is the header and the data shift down by one; without one, the rows
 * are the data directly. A footer counts only once it is enabled, and in a grid the header fills a
 * whole row. Clicks are recorded in clicked.
 */
package mf.hmy.pixeldrawing.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SuperBaseRecyclerAdapterTest {

    /**
     * Each entry is the clicked item followed by the position passed to the listener, e.g. c2.
     */
    private final List<String> clicked = new ArrayList<>();

    private static class Names extends SuperBaseRecyclerAdapter<String> {
        @Override
        public RecyclerBaseViewHolder<String> getNormalViewHolder(ViewGroup parent, int viewType) {
            // A plain View is enough, since the tests only click rows and never read their
            // content.
            return new RecyclerBaseViewHolder<>(new View(parent.getContext()));
        }
    }

    private Names adapter(boolean header) {
        Names adapter = new Names();
        if (header) {
            adapter.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        }
        adapter.setDatas(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.setOnItemClickLisenter(new SuperBaseRecyclerAdapter.onItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                clicked.add(data + position);
            }
        });
        return adapter;
    }

    /** Binds a row of the adapter as a list would and clicks it. */
    private void bindAndClick(Names adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is made for the row's own view type, so a header position gets the header's
        // holder.
        RecyclerBaseViewHolder<String> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void aHeaderTakesTheFirstRowAndShiftsTheDataByOne() {
        Names adapter = adapter(true);
        assertEquals(4, adapter.getItemCount());
        assertEquals(SuperBaseRecyclerAdapter.HEADER, adapter.getItemViewType(0));
        assertEquals(SuperBaseRecyclerAdapter.NOMAL, adapter.getItemViewType(3));
        bindAndClick(adapter, 3);
        // With the header, row 3 holds c, and the listener receives its data index 2, not the row
        // number.
        assertEquals(Arrays.asList("c2"), clicked);
    }

    @Test
    public void withoutAHeaderRowsAreTheDataAndAnEnabledFooterComesLast() {
        Names adapter = adapter(false);
        bindAndClick(adapter, 0);
        assertEquals(Arrays.asList("a0"), clicked);

        adapter.addFooterView(new View(RuntimeEnvironment.getApplication()));
        // Still three: adding a footer view doesn't count it until enableFooter is called.
        assertEquals(3, adapter.getItemCount());
        adapter.enableFooter(true);
        // Once enabled, the footer is the row after the last data row, index 3.
        assertEquals(SuperBaseRecyclerAdapter.FOOTER, adapter.getItemViewType(3));
    }

    @Test
    public void aHeaderSpansTheWholeGridRow() {
        Names adapter = adapter(true);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 2);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // The adapter installs its span lookup when set on the list, so position 0 takes both
        // columns while a data row takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
