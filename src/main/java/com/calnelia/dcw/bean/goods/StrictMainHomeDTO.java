/*
 * Holds the data for a home screen in four parts: one shop banner, a commodity list, a farmer list
 * in which each farmer carries one top commodity, and a project list in which each project is
 * paired with its own commodity list. The top-level getters return the stored lists directly, so a
 * list that was never filled comes back null and must be checked before iterating. Every field is
 * private with a getter except saleType and sellerType on the commodity entries, and no class here
 * implements Serializable.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class StrictMainHomeDTO {
    private AppShopBannerDTOBean appShopBannerDTO;
    private List<AppCommodityListBean> appCommodityList;
    private List<AppFarmerDTOListBean> appFarmerDTOList;
    private List<AppProjectDTOListBean> appProjectDTOList;

    public AppShopBannerDTOBean getAppShopBannerDTO() {
        return appShopBannerDTO;
    }

    public List<AppCommodityListBean> getAppCommodityList() {
        return appCommodityList;
    }

    public List<AppFarmerDTOListBean> getAppFarmerDTOList() {
        return appFarmerDTOList;
    }

    public List<AppProjectDTOListBean> getAppProjectDTOList() {
        return appProjectDTOList;
    }

    /**
     * Three strings for title, text and picture; a missing banner leaves getAppShopBannerDTO
     * returning null.
     */
    public static class AppShopBannerDTOBean {
        private String shopTitle;
        private String shopContent;
        private String shopPic;

        public String getShopTitle() {
            return shopTitle;
        }

        public String getShopContent() {
            return shopContent;
        }

        public String getShopPic() {
            return shopPic;
        }
    }

    /**
     * Carries the same six getter-backed fields as TopCommodityDTOBean plus two public fields, but
     * the two are separate types, so one cannot be passed where the other is expected.
     */
    public static class AppCommodityListBean {
        private int buyMainId;
        private String commodityName;
        private String commodityImg;
        private String specName;
        /**
         * Primitive fields default to 0, so price 0.0 and sales 0 may also mean the value was
         * absent.
         */
        private double price;
        private int sales;
        public String saleType;
        public String sellerType;

        public int getBuyMainId() {
            return buyMainId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public String getSpecName() {
            return specName;
        }

        public double getPrice() {
            return price;
        }

        public int getSales() {
            return sales;
        }
    }

    public static class AppFarmerDTOListBean {
        private String farmerId;
        private String farmerName;
        private String shopHeadImg;
        private String shopIntroduction;
        /**
         * A single nested object, not a list, so each farmer entry holds at most one top
         * commodity.
         */
        private TopCommodityDTOBean topCommodityDTO;

        public String getFarmerId() {
            return farmerId;
        }

        public String getFarmerName() {
            return farmerName;
        }

        public String getShopHeadImg() {
            return shopHeadImg;
        }

        public String getShopIntroduction() {
            return shopIntroduction;
        }

        public TopCommodityDTOBean getTopCommodityDTO() {
            return topCommodityDTO;
        }

        public static class TopCommodityDTOBean {
            private int buyMainId;
            private String commodityName;
            private String commodityImg;
            private String specName;
            private double price;
            private int sales;

            public int getBuyMainId() {
                return buyMainId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityImg() {
                return commodityImg;
            }

            public String getSpecName() {
                return specName;
            }

            public double getPrice() {
                return price;
            }

            public int getSales() {
                return sales;
            }
        }
    }

    /**
     * Groups one project with the commodities listed under it; the pairing exists only through
     * this wrapper.
     */
    public static class AppProjectDTOListBean {
        private AppProjectDTOBean appProjectDTO;
        private List<AppCommodityDTOListBean> appCommodityDTOList;

        public AppProjectDTOBean getAppProjectDTO() {
            return appProjectDTO;
        }

        public List<AppCommodityDTOListBean> getAppCommodityDTOList() {
            return appCommodityDTOList;
        }

        public static class AppProjectDTOBean {
            /**
             * An int, like buyMainId in this file; an absent id reads as 0.
             */
            private int projectId;
            private String projectName;
            private String imgPath;
            private String cityName;
            /**
             * A double, so a missing rate reads as 0.0, which cannot be told apart from a real
             * zero rate.
             */
            private double annualRate;

            public int getProjectId() {
                return projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getCityName() {
                return cityName;
            }

            public double getAnnualRate() {
                return annualRate;
            }
        }

        /**
         * Holds only id, farmer name, shop image and price, fewer fields than the other commodity
         * types in this file.
         */
        public static class AppCommodityDTOListBean {
            private int buyMainId;
            private String farmerName;
            private String shopHeadImg;
            private double price;

            public int getBuyMainId() {
                return buyMainId;
            }

            public String getFarmerName() {
                return farmerName;
            }

            public String getShopHeadImg() {
                return shopHeadImg;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
