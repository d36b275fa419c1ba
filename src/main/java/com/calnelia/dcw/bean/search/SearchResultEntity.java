/*
 * Adapter row for mixed search results. It implements MultiItemEntity, so getItemType returns the
 * type fixed at construction from the constants below. A row fills the title or the bean field
 * matching its type.
 */
package com.calnelia.dcw.bean.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchResultEntity implements MultiItemEntity {

    /**
     * 众筹搜索
     */
    public static final int CROWD = 1;
    /**
     * 普通项目搜索
     */
    public static final int SELECT = 2;
    /**
     * 地主产品搜索
     */
    public static final int LANDLORD = 3;
    /**
     * 活动搜索
     */
    public static final int ACTIVITY = 4;
    /**
     * 商学院搜索(3D项目)
     */
    public static final int VR = 5;

    /**
     * 标题
     */
    public static final int TITLE = 0;

    /**
     * 农场主展示
     */
    public static final int FRRMER = 6;

    /**
     * 图文展示
     */
    public static final int GRAPHIC = 7;
    /**
     * Field initialisers run before the constructor body, so the passed type overrides mType's
     * initial 0; new SearchResultEntity(CROWD) reports item type 1.
     */
    public SearchResultEntity(int customViewType) {
        this.mType = customViewType;
    }

    public int mType = 0;

    /**
     * item的类型
     */
    @Override
    public int getItemType() {
        return mType;
    }



    public String title;
    public SearchResult.Type1Bean type1Bean;
    public SearchResult.Type2Bean type2Bean;
    /**
     * Typed as Type2Bean to match SearchResult.type3.
     */
    public SearchResult.Type2Bean type3Bean;
    public SearchResult.Type4Bean type4Bean;
    public SearchResult.Type5Bean type5Bean;
    public SearchResult.Type6Bean type6Bean;
    public SearchResult.Type7Bean type7Bean;
}
