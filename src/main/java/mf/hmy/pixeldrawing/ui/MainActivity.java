/*
 * Builds the home screen: a drawer with navigation items, a toolbar, and a tabbed pager whose
 * pages are MyFragment instances, one per tab title. On creation it loads every Pixel from the
 * database into pixels, and getTypeList then splits them into per-category lists. Each fragment
 * reads its list from this activity when it builds its view. Drawer items and toolbar icons first
 * show an ad and act only when the ad listener reports it has finished. The instructions and
 * board-size dialogs share one dialog field, and the back key goes through a rating dialog before
 * the activity finishes.
 */
package mf.hmy.pixeldrawing.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.adapter.MyPagerAdapter;
import mf.hmy.pixeldrawing.adapter.MyViewPagerAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.ImageData;
import mf.hmy.pixeldrawing.utils.RxPermissionUtil;
import mf.hmy.pixeldrawing.utils.SPUtils;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.CommentDialog;
import mf.hmy.pixeldrawing.views.indicator.CirclePageIndicator;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * MyFragment.onActivityResult reads this; when it equals 1, a result without data makes the
     * fragment reload all pixels from the database and rebuild the categories.
     */
    public static int ACTIVITY=0;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_appbarlayout)
    AppBarLayout mAppbarlayout;

    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.id_coordinatorlayout)
    CoordinatorLayout mCoordinatorlayout;

    @BindView(R.id.id_navigationview)
    NavigationView mNavigationView;

    @BindView(R.id.id_drawerlayout)
    DrawerLayout mDrawerLayout;

    /**
     * Holds every Pixel loaded from the database; getDbData replaces this reference, and
     * MyFragment edits the list in place through getPixels when a drawing comes back.
     */
    public List<Pixel> pixels=new ArrayList<>();

    private String[] tabTitles;
    private List<Fragment> fragments;
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Ends up holding the last fragment created in initTabs, which is the one onActivityResult
     * forwards results to.
     */
    private MyFragment currentFragment;
    /**
     * Shared by the instructions and board-size dialogs; startDrawBoard closes whichever of them
     * was shown last.
     */
    private CommentDialog dialog;
    private ViewPager instructionsPager;
    private TextView instructionsText;
    private MyPagerAdapter instructionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // initTabs must run before initToolbarAndTabs, because the pager adapter is built from
        // tabTitles and fragments, which initTabs fills.
        initTabs();
        initToolbarAndTabs();

        RxPermissionUtil.setRxPermission(this);
    }

    private void initTabs() {

        // Pixels must be loaded before getTypeList sorts them; the fragments created below do not
        // read the category lists until their views are created.
        getDbData();

        tabTitles = this.getResources().getStringArray(R.array.tab_titles);
        fragments = new ArrayList<>();

        // Creates one fragment per title, and the loop index becomes that fragment's pageType. The
        // order of the tab_titles array must therefore match the category numbers used by
        // getTypeList and MyFragment.initData.
        for (int i = 0, length = tabTitles.length; i < length; i++) {
            currentFragment = MyFragment.newInstance(i);
            fragments.add(i, currentFragment);
        }
        getTypeList();
    }

    public void getDbData(){
        // The old list is emptied before the reference is replaced, so a caller still holding the
        // earlier list from getPixels sees it empty.
        pixels.clear();
       pixels = DBManager.getInstance().getDao().loadAll();
    }

    public List<Pixel> getPixels(){
        return pixels;
    }

    /**
     * These are per-category lists filled by getTypeList. MyFragment passes the matching one to
     * its adapter by pageType: 0 random, 1 food, 2 animals, 3 person, 4 scenery, 5 festival.
     */
    protected List<Pixel> foodList=new ArrayList<>();
    protected List<Pixel> animalsList=new ArrayList<>();
    protected List<Pixel> personList=new ArrayList<>();
    protected List<Pixel> randomList=new ArrayList<>();
    protected List<Pixel> sceneryList=new ArrayList<>();
    protected List<Pixel> festivalList=new ArrayList<>();

    /**
     * Rebuilds the category lists from pixels using each pixel's type code; types outside 0 to 5
     * land in no list. The lists are cleared and refilled rather than replaced, so the references
     * the fragments took remain the same objects.
     */
    public void getTypeList(){

        foodList.clear();
        animalsList.clear();
        personList.clear();
        randomList.clear();
        sceneryList.clear();
        festivalList.clear();

        for(Pixel pixel:pixels){
            if(pixel.getType()==0){
                randomList.add(pixel);
            }else if(pixel.getType()==1){
                foodList.add(pixel);
            }else if(pixel.getType()==2){
                animalsList.add(pixel);
            }else if(pixel.getType()==3){
                personList.add(pixel);
            }else if(pixel.getType()==4){
                sceneryList.add(pixel);
            }else if(pixel.getType()==5){
                festivalList.add(pixel);
            }
        }
        // The stored "time" preference holds epoch milliseconds and defaults to 0 when unset, so
        // on the first run it never matches the current day.
        Date spTime=new Date((long) SPUtils.get("time",0L));
        long currentTimeMillis=System.currentTimeMillis();
        Date currentTime=new Date(currentTimeMillis);
        boolean sameDay=Util.isSameDay(spTime,currentTime);
        // When Util.isSameDay reports the stored time and now as the same day, six picks go to the
        // front of randomList: the first festival, first scenery, last scenery, first food, first
        // animal and first person pixel. Each of those category lists must be non-empty here, or
        // get throws IndexOutOfBoundsException. These pixels then appear both in their own tab and
        // in the random tab.
        if(sameDay){
            randomList.add(0,festivalList.get(0));
            randomList.add(1,sceneryList.get(0));
            randomList.add(2,sceneryList.get(sceneryList.size()-1));
            randomList.add(3,foodList.get(0));
            randomList.add(4,animalsList.get(0));
            randomList.add(5,personList.get(0));
        }else{
            SPUtils.put("time",currentTimeMillis);
        }
    }


    private void initToolbarAndTabs() {
        setSupportActionBar(mToolbar);
        // The toggle ties the toolbar's navigation button to opening and closing the drawer.
        // syncState sets the button's icon from the drawer state, and setNavigationIcon then
        // replaces that icon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open, R.string.close);
        toggle.syncState();
        mDrawerLayout.setDrawerListener(toggle);

        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mNavigationView.inflateHeaderView(R.layout.header_nav);
        mNavigationView.inflateMenu(R.menu.menu_nav);
        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        mNavigationView.setItemIconTintList(null);
        setupNavigation(mNavigationView);

        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // recreated on every swipe.
        mViewPager.setOffscreenPageLimit(1);

        // Tabs take their titles from the adapter's page titles; the custom views set below
        // replace their default look.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(viewPagerAdapter);

        //setup custom view
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(i));
            }
        }
        // The listener added below reacts only to later changes, so the tab already selected at
        // start is styled here.
        updateTabStyle(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()), true);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Both icons are looked up inside the toolbar's own layout, and onClick tells them apart
        // by id.
        ImageView ivDraw = mToolbar.findViewById(R.id.iv_create);
        ImageView ivGroup = mToolbar.findViewById(R.id.iv_group);
        ivDraw.setOnClickListener(this);
        ivGroup.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the MobclickAgent analytics agent, so each onResume call is
        // paired with an onPause call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private View createTabView(int i) {
        // Inflated with no parent, so the tab view gets its layout parameters from TabLayout when
        // it is set as the custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.tab_item_textview);
        tv.setText(tabTitles[i]);
        return view;
    }

    /**
     * Selected tabs get bold 17sp text and others get normal 16sp text, with the text rewritten
     * from the tab's title each time. The tab must carry the custom view from createTabView,
     * otherwise getCustomView returns null.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected) {
            TextView tvSelected = tab.getCustomView().findViewById(R.id.tab_item_textview);
            tvSelected.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            tvSelected.setTextSize(17);
            tvSelected.setText(tab.getText());
        } else {
            TextView tvUnselected = tab.getCustomView().findViewById(R.id.tab_item_textview);
            tvUnselected.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常
            tvUnselected.setTextSize(16);
            tvUnselected.setText(tab.getText());
        }
    }

    private void setupNavigation(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Each item waits for AdManager's finish callback before acting. The item is
                // checked and the drawer closed right away, without waiting for the ad.
                switch (menuItem.getItemId()) {
                    case R.id.nav_menu_instructions:
                        AdManager.showAd(MainActivity.this, false, new AdManager.AdShowListener() {
                            @Override
                            public void showFinish(int type) {
                                showInstructions();
                            }
                        });
                        break;
                    case R.id.nav_menu_creative_sketchpad:
                        AdManager.showAd(MainActivity.this, false, new AdManager.AdShowListener() {
                            @Override
                            public void showFinish(int type) {
                                showDrawBoardDialog();
                            }
                        });
                        break;
                    case R.id.nav_menu_my_work:
                        AdManager.showAd(MainActivity.this, false, new AdManager.AdShowListener() {
                            @Override
                            public void showFinish(int type) {
                                Intent intent=new Intent(MainActivity.this, MyWorksActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                }
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    private void showInstructions() {
        // These views must be found and stored first, because initInstructionsPager reads the
        // fields.
        View view = getLayoutInflater().inflate(R.layout.dialog_instructions, null);
        instructionsPager= view.findViewById(R.id.viewPage);
        pageIndicator = view.findViewById(R.id.indicator);
        instructionsText = view.findViewById(R.id.tv_text);
        initInstructionsPager();
        dialog=new CommentDialog(MainActivity.this,view,true,true);
        dialog.show();
    }

    private CirclePageIndicator pageIndicator;
    private void initInstructionsPager() {
        // The string array is indexed by page number, so it needs at least as many entries as
        // Util.getPhotos returns images, or selecting a later page throws.
        final String[] instructions=getResources().getStringArray(R.array.instructions);
        instructionsText.setText(instructions[0]);
        instructionsAdapter = new MyPagerAdapter(loadImageData());
        instructionsPager.setAdapter(instructionsAdapter);
        pageIndicator.setVisibility(View.VISIBLE);
        // The listener is set on the indicator after setViewPager links it to the pager; each
        // selected index picks its caption from instructions.
        pageIndicator.setViewPager(instructionsPager);
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                instructionsText.setText(instructions[index]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDrawBoardDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_draw_board, null);
        // Each size option is handled in onClick, which reads the view's tag as the board's box
        // count.
        view.findViewById(R.id.tv_16).setOnClickListener(this);
        view.findViewById(R.id.tv_32).setOnClickListener(this);
        view.findViewById(R.id.tv_64).setOnClickListener(this);
        view.findViewById(R.id.tv_128).setOnClickListener(this);
        dialog=new CommentDialog(MainActivity.this,view,true,true);
        dialog.show();

    }

    /**
     * Passes num as the BOX_COUNT extra, then closes the shared dialog, which at this point is the
     * board-size dialog that was clicked.
     */
    private void startDrawBoard(int num) {
        Intent intent=new Intent(MainActivity.this, DrawBoardActivity.class);
        intent.putExtra(DrawBoardActivity.BOX_COUNT,num);
        startActivity(intent);
        dialog.closed();
    }


    private List<ImageData> loadImageData() {

        // Builds one page per photo resource id, each paired with a new ImageView for
        // MyPagerAdapter.
        List<Integer> photos = Util.getPhotos();
        int size = photos.size();

        List<ImageData> imageData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageData.add(new ImageData(imageView, photos.get(i)));
        }
        return imageData;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_create:
                AdManager.showAd(MainActivity.this, false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int type) {
                        showDrawBoardDialog();
                    }
                });
                break;
            case R.id.iv_group:
                AdManager.showAd(MainActivity.this, false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int type) {
                        Intent intent=new Intent(MainActivity.this, MyWorksActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tv_16:
                // The view's tag must be a String holding a decimal number, which becomes the
                // board's box count; a missing or non-numeric tag throws.
                startDrawBoard(Integer.parseInt((String) view.getTag()));
                break;
            case R.id.tv_32:
                startDrawBoard(Integer.parseInt((String) view.getTag()));
                break;
            case R.id.tv_64:
                startDrawBoard(Integer.parseInt((String) view.getTag()));
                break;
            case R.id.tv_128:
                startDrawBoard(Integer.parseInt((String) view.getTag()));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. The activity finishes only when the rating dialog is
        // hidden or closed, and a click inside the dialog leaves the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            RateDialog.showQuitRate(MainActivity.this, new RateDialog.RateDialogListener() {
                @Override
                public void onDialogHide() {
                    finish();
                }

                @Override
                public void onDialogClose() {
                    finish();
                }

                @Override
                public void onDialogClick() {


                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the default dispatch in super, the result is also forwarded to currentFragment,
        // the fragment of the last tab.
        currentFragment.onActivityResult(requestCode,resultCode,data);
    }
}
