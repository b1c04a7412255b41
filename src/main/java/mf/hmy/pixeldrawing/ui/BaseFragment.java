/*
 * Runs initData once per created view, only after the view exists and the fragment is visible,
 * whichever of the two happens last. setUserVisibleHint and onViewCreated each check the flags,
 * and onDestroyView clears them so a rebuilt view loads again.
 */
package mf.hmy.pixeldrawing.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected boolean mIsVisible;
    protected boolean mHasLoaded;
    protected boolean mHasPrepare;
    protected Unbinder unbinder;

    protected abstract void initData();

    public void getData() {
    }

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a visibility hint that arrived before the view existed.
        if(mIsVisible){
            initData();
            mHasLoaded = true;
        }

        mHasPrepare = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = getUserVisibleHint();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHasLoaded = false;
        mHasPrepare = false;
        // unbinder must be assigned by the subclass before this runs, or unbind throws
        // NullPointerException.
        unbinder.unbind();
    }

    protected void lazyLoad() {
        // All three flags must hold; mHasLoaded prevents a second initData while the same view
        // lives.
        if(mIsVisible && !mHasLoaded && mHasPrepare){
            initData();
            mHasLoaded = true;
            return;
        }

    }
}
