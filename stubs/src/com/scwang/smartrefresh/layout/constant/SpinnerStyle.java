// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): SpinnerStyle, written from the project's callers.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while pulled; Translate: it moves down with the content.
 */
public enum SpinnerStyle {
    Translate
}
