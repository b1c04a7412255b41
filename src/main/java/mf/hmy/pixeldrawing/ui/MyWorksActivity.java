/*
 * Shows the finished works in a two-column grid and lets the user reopen, share or delete one. A
 * work counts as finished when its stored Pixel has a non-null complete bitmap. loadWorks and
 * onActivityResult both rebuild the works list by filtering every database row on that field.
 * Tapping a tile stores the pixel and a 200dp copy of its image in fields, then opens a dialog.
 * That dialog's buttons and the delete-confirm dialog's buttons all go to onClick(View). Deleting
 * keeps the database row but clears its complete bitmap, which keeps it out of later loads.
 */
package mf.hmy.pixeldrawing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.adapter.SuperBaseRecyclerAdapter;
import mf.hmy.pixeldrawing.adapter.WorksAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.DensityUtils;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.CommentDialog;

public class MyWorksActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; // 展示已完成数字画列表
    @BindView(R.id.iv_back)
    ImageView ivBack; // 返回主页
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty; // 没有已完成数字画时的提示页面

    /**
     * Created only when at least one finished work exists at load time; otherwise it stays null.
     */
    private WorksAdapter adapter;

    /**
     * Delete and reload change this same list in place and then notify the adapter.
     */
    private List<Pixel> works = new ArrayList<>(); // 已完成作品的集合

    /**
     * Set on each tile tap and read by the dialog buttons; the values stay from the last tap after
     * the dialogs close.
     */
    private Pixel selectedPixel; // 所选择的那幅作品
    private Bitmap bitmap; // 所选择作品的位图
    private int selectedIndex = -1; // 所选择的那幅作品在列表中的位置

    private CommentDialog continueDialog; // 重画Dialog弹窗
    private CommentDialog againDialog; // 删除此作品Dialog弹窗

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        ButterKnife.bind(this);

        loadWorks();
    }

    /**
     * 加载已完成的作品
     */
    private void loadWorks() {
        // loadAll returns every stored Pixel, finished or not; the null check below is what limits
        // the list to finished works.
        List<Pixel> pixelList = DBManager.getInstance().getDao().loadAll();
        for (Pixel pixel : pixelList) {
            if (pixel.getCompleteBitmap() != null)
                works.add(pixel);
        }
        if (works.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(manager);
            adapter = new WorksAdapter();
            adapter.setDatas(works);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLisenter(new SuperBaseRecyclerAdapter.onItemClickListener<Pixel>() {
                @Override
                public void onItemClick(Pixel pixel, int position) {
                    selectWork(pixel, position);
                }

                // The selected Pixel is taken from works by position, but the image is decoded
                // from the callback's pixel argument.
                private void selectWork(Pixel pixel, int position) {
                    selectedIndex = position;
                    selectedPixel = works.get(position);
                    bitmap = Util.stringToBitmap(pixel.getCompleteBitmap());
                    // Decoded from the stored string, then passed to Util.zoomImg with 200dp
                    // converted to pixels; the result serves as both the dialog preview and the
                    // shared image.
                    bitmap = Util.zoomImg(bitmap, DensityUtils.dip2px(200));
                    showContinueDialog();
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重画Dialog
     */
    private void showContinueDialog() {
        // A new dialog view is inflated on every tap, and the activity itself is the click
        // listener, so every id set here needs a matching case in onClick(View).
        View view = getLayoutInflater().inflate(R.layout.dialog_continue, null);
        view.findViewById(R.id.iv_closed).setOnClickListener(this);

        ImageView iv = view.findViewById(R.id.iv_pixel);
        iv.setImageBitmap(bitmap);
        view.findViewById(R.id.iv_del).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.iv_edit).setOnClickListener(this);

        continueDialog = new CommentDialog(this, view, true, true);
        continueDialog.show();
    }

    /**
     * 再次删除Dialog
     */
    private void showAgainDialog() {
        // The confirm dialog's two buttons also route to onClick(View), as tv_cancel and
        // tv_confirm.
        View view = getLayoutInflater().inflate(R.layout.dialog_again, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);

        againDialog = new CommentDialog(this, view, true, true);
        againDialog.show();
    }

    /**
     * MyWorksActivity_ViewBinding wires the back arrow to this no-argument method; dialog buttons
     * use the one-argument onClick instead.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_closed:
                continueDialog.closed();
                break;
            case R.id.iv_del:
                // Swaps the preview dialog for the confirm dialog; selectedPixel stays set for
                // tv_confirm.
                showAgainDialog();
                continueDialog.closed();
                break;
            case R.id.iv_edit:
                // A built-in picture (types 0 to 5) opens the pixel board and a drawing (type -1)
                // opens DrawBoardActivity. Either way, returning triggers onActivityResult, which
                // reloads the list.
                if (selectedPixel.getType() >= 0) {
                    Intent intent = new Intent(this, PixelDrawingBoardActivity.class);
                    intent.putExtra("pixel", selectedPixel);
                    startActivityForResult(intent, 300);
                } else {
                    Intent intent = new Intent(this, DrawBoardActivity.class);
                    intent.putExtra("pixel", selectedPixel);
                    startActivityForResult(intent, 300);
                }
                continueDialog.closed();
                break;
            case R.id.iv_share:
                shareWork();
                break;
            case R.id.tv_cancel:
                againDialog.closed();
                break;
            case R.id.tv_confirm:
                // The pixel leaves the in-memory list first. Its complete bitmap is then cleared
                // and the row written back, so later loadAll calls still return the row but the
                // filter skips it. The record bitmap is left as it was.
                works.remove(selectedPixel);
                adapter.notifyDataSetChanged();
                selectedPixel.setCompleteBitmap(null);
                againDialog.closed();
                DBManager.getInstance().getDao().update(selectedPixel);

                // Once the last work is deleted, the empty view replaces the grid.
                if (works.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request and result code, so changes saved in the drawing screens show up
        // on return, including a newly finished work.
        List<Pixel> pixelList = DBManager.getInstance().getDao().loadAll();

        works.clear();

        for (Pixel pixel : pixelList) {
            if (pixel.getCompleteBitmap() != null)
                works.add(pixel);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 分享图片
     */
    private void shareWork() {
        // Shares the 200dp preview copy, not the full stored image; nothing happens before a tile
        // has been tapped.
        if (bitmap != null)
            Util.shareSingleImage(bitmap, this);
    }

}
