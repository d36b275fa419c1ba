/*
 * Fragment base that keeps all BaseLazyFragment behaviour but turns off lazy loading.
 */
package com.calnelia.dcw.base;

/**
 * 不需要懒加载的Fragment
 */

public abstract class BaseNoLazyFragment extends BaseLazyFragment {

  /**
   * 不使用懒加载
   */
  @Override protected boolean isLazyLoad() {
    return false;
  }
}
