/*
 * Binds the four view fields of SettingOutLineMapFragment to their views by id and clears them
 * again. bind looks up each view in source as a required view, casts it to the field's type and
 * stores it on the target. The quoted field name only labels error messages. unbind sets the same
 * four fields back to null, so code reading them afterwards sees null.
 */
package com.solririo.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class SettingOutLineMapFragment$$ViewBinder<T extends com.solririo.fragment.SettingOutLineMapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view by id in source and assigns it to a field. A required id
   * that is absent stops binding at that point, and the later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.vg_outline, "field 'mVgOutLine'");
    target.mVgOutLine = finder.castView(view, com.solririo.fourthvs.R.id.vg_outline, "field 'mVgOutLine'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_loadManager, "field 'mTvLoadManager'");
    target.mTvLoadManager = finder.castView(view, com.solririo.fourthvs.R.id.tv_loadManager, "field 'mTvLoadManager'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_cityList, "field 'mTvCityList'");
    target.mTvCityList = finder.castView(view, com.solririo.fourthvs.R.id.tv_cityList, "field 'mTvCityList'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.im_back_ouline, "field 'mImBackOuline'");
    target.mImBackOuline = finder.castView(view, com.solririo.fourthvs.R.id.im_back_ouline, "field 'mImBackOuline'");
  }

  /**
   * Resets exactly the fields bound above.
   */
  @Override public void unbind(T target) {
    target.mVgOutLine = null;
    target.mTvLoadManager = null;
    target.mTvCityList = null;
    target.mImBackOuline = null;
  }
}
