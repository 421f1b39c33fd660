/*
 * Looks up the four views of the voice map screen by id in the source and stores each in the
 * matching target field. findRequiredView fails with the quoted field name in its message if a
 * view is absent. unbind clears the same four fields so the target stops holding the views.
 */
package com.solririo.fourthvs;

import android.view.View;

import butterknife.ButterKnife;

public class VoiceMapActivity$$ViewBinder<T extends com.solririo.fourthvs.VoiceMapActivity> implements ButterKnife.ViewBinder<T> { @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.waveView, "field 'mWaveView'");
    target.mWaveView = finder.castView(view, R.id.waveView, "field 'mWaveView'");
    view = finder.findRequiredView(source, R.id.im_voice, "field 'mImVoice'");
    target.mImVoice = finder.castView(view, R.id.im_voice, "field 'mImVoice'");
  }

  @Override
  public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mWaveView = null;
    target.mImVoice = null;
  }
}
