/*
 * Hilt entry point installed in FragmentComponent; its single method is how the fragment component
 * injects dependencies into an HtmlFragment instance.
 */
package com.mibetec.viiiu.model.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HtmlFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HtmlFragment_GeneratedInjector {
  void injectHtmlFragment(HtmlFragment htmlFragment);
}
