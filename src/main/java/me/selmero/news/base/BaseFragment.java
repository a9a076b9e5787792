/*
 * Base for fragments with an injected presenter: subclasses give the layout, the injection and the
 * setup, and the lifecycle calls them in order, injecting in onCreate, inflating, running init
 * once the view exists, and detaching the presenter when the view goes.
 */
package me.selmero.news.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

public abstract class BaseFragment<P extends BaseMvpPresenter> extends Fragment {

    @Inject
    protected P mPresenter;

    protected abstract int getContentResource();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void injectDependencies();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so mPresenter is set before any later callback.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
