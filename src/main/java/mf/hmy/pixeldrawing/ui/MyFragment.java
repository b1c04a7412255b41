/*
 * Shows one category of pixel pictures in a two-column grid with a header image; the pageType
 * argument from newInstance chooses the category. The lists come from the host MainActivity, so
 * the fragment must be attached to one. Tapping a picture shows an ad, then either opens a dialog
 * to edit, share or delete a saved drawing, or starts PixelDrawingBoardActivity for a result.
 * onClick handles the buttons of both dialogs, and onActivityResult writes the returned pixel back
 * into the activity's list and rebuilds the categories.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.List;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.adapter.PixelAdapter;
import mf.hmy.pixeldrawing.adapter.SuperBaseRecyclerAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.DensityUtils;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.CommentDialog;

public class MyFragment extends Fragment implements View.OnClickListener {


    /**
     * Argument key under which newInstance stores the page type.
     */
    public static String KEY = "title";
    /**
     * Request code for PixelDrawingBoardActivity; onActivityResult acts only on results that carry
     * it.
     */
    public static int FLAG=1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private View rootView;
    private PixelAdapter adapter;
    private int pageType;

    private MainActivity mainActivity;
    private CommentDialog continueDialog;
    private CommentDialog againDialog;
    private ImageView headImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity; initData and
        // onActivityResult rely on this reference.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, pageType stays 0, the random category.
        if (arguments != null) {
            pageType = arguments.getInt(KEY);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The recycler view and headImage must be set up before initData fills the adapter and
        // loads the header image.
        initRecyclerView();
        initData();
        return rootView;
    }

    private void initRecyclerView() {
        View view = View.inflate(getActivity(), R.layout.layout_head, null);
        headImage = view.findViewById(R.id.iv_img);
        // Lays the grid out in two columns per row.
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(manager);
        adapter=new PixelAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLisenter(new SuperBaseRecyclerAdapter.onItemClickListener<Pixel>() {
            @Override
            public void onItemClick(Pixel itemBean, int position) {
                openPixel(itemBean,position);
            }

            private void openPixel(final Pixel itemBean, final int position) {
                AdManager.showAd(getActivity(), false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int type) {

                        // Stores the clicked position plus one, which onActivityResult later
                        // passes to notifyItemChanged; the adapter also carries the header view
                        // added at the top.
                        selectedPosition=position+1;
                        selectedPixel=itemBean;
                        // If the pixel has a saved record, its drawing is decoded from the stored
                        // string, scaled by Util.zoomImg to 200dp, and shown in the continue
                        // dialog. Otherwise the board opens straight away.
                        if(itemBean.getIsRecord()){
                            recordBitmap = Util.zoomImg(Util.stringToBitmap(itemBean.getRecordBitmap()),DensityUtils.dip2px(200));
                            showContinueDialog();
                        }else{
                            Intent intent=new Intent(getActivity(), PixelDrawingBoardActivity.class);
                            intent.putExtra("pixel",itemBean);
                            startActivityForResult(intent,FLAG);
                        }
                    }
                });
            }
        });
        adapter.addHeaderView(view);
    }

    /**
     * The page type travels in the arguments bundle, which the fragment keeps when it is
     * recreated, and onCreate reads it back.
     */
    public static MyFragment newInstance(int pageType) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void initData() {
        // Each page type picks a header drawable and the matching list from MainActivity, using
        // the same numbering as getTypeList; any other value sets no data.
        if(pageType==0){
            Glide.with(getActivity()).load(R.drawable.ic_recommend).into(headImage);
            adapter.setDatas(mainActivity.randomList);
        }else if(pageType==1){
            Glide.with(getActivity()).load(R.drawable.ic_food).into(headImage);
            adapter.setDatas(mainActivity.foodList);
        }else if(pageType==2){
            Glide.with(getActivity()).load(R.drawable.ic_animals).into(headImage);
            adapter.setDatas(mainActivity.animalsList);
        }else if(pageType==3){
            Glide.with(getActivity()).load(R.drawable.ic_person).into(headImage);
            adapter.setDatas(mainActivity.personList);
        }else if(pageType==4){
            Glide.with(getActivity()).load(R.drawable.ic_scenery).into(headImage);
            adapter.setDatas(mainActivity.sceneryList);
        }else if(pageType==5){
            Glide.with(getActivity()).load(R.drawable.ic_festival).into(headImage);
            adapter.setDatas(mainActivity.festivalList);
        }
    }

    /**
     * Set when an item is tapped, then used by the dialog buttons and by onActivityResult.
     */
    private Pixel selectedPixel;
    private Bitmap recordBitmap;
    /**
     * Stays -1 until an item is tapped.
     */
    private int selectedPosition=-1;

    private void showContinueDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_continue, null);
        view.findViewById(R.id.iv_closed).setOnClickListener(this);
        ImageView ivPixel =  view.findViewById(R.id.iv_pixel);
        ivPixel.setImageBitmap(recordBitmap);

        view.findViewById(R.id.iv_del).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.iv_edit).setOnClickListener(this);

        // Kept in a field so that onClick can close it from any of its buttons.
        continueDialog=new CommentDialog(getActivity(),view,true,true);
        continueDialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_closed:

                continueDialog.closed();
                break;
            case R.id.iv_del:
                // The delete button asks for confirmation in a second dialog and closes this one.
                showAgainDialog();
                continueDialog.closed();
                break;
            case R.id.iv_edit:

                Intent intent=new Intent(getActivity(), PixelDrawingBoardActivity.class);
                intent.putExtra("pixel",selectedPixel);
                // Editing a saved drawing uses the same request code, so its result is handled the
                // same way as a new drawing's.
                startActivityForResult(intent,FLAG);
                continueDialog.closed();

                break;
            case R.id.iv_share:
                shareRecord();
                break;
            case R.id.tv_cancel:
                againDialog.closed();
                break;
            case R.id.tv_confirm:
                // Confirming deletion clears the saved drawing from the pixel in memory, refreshes
                // the grid, and writes the change to the database with update.
                selectedPixel.setRecordBitmap(null);
                selectedPixel.setIsRecord(false);
                adapter.notifyDataSetChanged();
                againDialog.closed();
                DBManager.getInstance().getDao().update(selectedPixel);
                break;
        }
    }

    private void shareRecord() {
        // Nothing is shared when no bitmap was decoded.
        if(recordBitmap!=null){
            Util.shareSingleImage(recordBitmap,getActivity());
        }
    }

    private void showAgainDialog() {
        View view=View.inflate(getActivity(),R.layout.dialog_again,null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        againDialog=new CommentDialog(getActivity(),view,true,true);
        againDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with data must carry the changed Pixel under "px", which replaces the entry
        // with the same id in MainActivity's pixels list. Ids are compared as long values because
        // == on two Long objects compares references. getTypeList then refills the categories, and
        // only the tapped row is refreshed, with "notify" as the payload.
        if(requestCode==FLAG&&resultCode==Activity.RESULT_OK&&data!=null){
            Pixel returnedPixel = (Pixel) data.getSerializableExtra("px");
            List<Pixel> pixels = mainActivity.getPixels();
            int size=pixels.size();
            for(int i=0;i<size;i++){
                Pixel px=pixels.get(i);
                if(returnedPixel.getId().longValue()==px.getId().longValue()){
                    pixels.set(i,returnedPixel);
                    break;
                }
            }
            mainActivity.getTypeList();
            adapter.notifyItemChanged(selectedPosition,"notify");
        }else if(requestCode==FLAG&&resultCode==Activity.RESULT_OK&&MainActivity.ACTIVITY==1){
            mainActivity.getDbData();
            mainActivity.getTypeList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView once the view is gone; if the fragment later builds a new view, it
        // binds again.
        unbinder.unbind();
    }
}
