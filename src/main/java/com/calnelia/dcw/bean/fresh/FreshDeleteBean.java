/*
 * Holds a single list of text ids and nothing else.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshDeleteBean {

    public List<String> ids;
}
