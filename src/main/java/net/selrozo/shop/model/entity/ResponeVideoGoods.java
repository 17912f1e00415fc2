/*
 * Describes the TV schedule reply as Gson reads it: the status code inherited from ResponeBase,
 * then datas holding tv_list, one TvInfo per programme. Field names must match the JSON keys
 * exactly, snake case included, because Gson maps by field name. A renamed field is simply left
 * null. Each programme carries its video and schedule fields and one Content object. That object
 * holds goods, store and topic fields side by side, and the programme's type decides which kind it
 * is.
 */
package net.selrozo.shop.model.entity;

import java.util.List;

/**
 * 电视直播列表返回数据
 */
public class ResponeVideoGoods extends ResponeBase {

    /**
     * Gson leaves this null when the reply has no datas key, as in a failure reply such as
     * {"code":400}.
     */
    private VideoDatas datas;

    public VideoDatas getDatas() {
        return datas;
    }

    public static class VideoDatas {

        /**
         * Holds programmes in the order of the JSON array, or null when the key is missing.
         */
        private List<TvInfo> tv_list;

        public List<TvInfo> getTv_list() {
            return tv_list;
        }

        //节目：type 1 商品 2 店铺 3 话题
        public static class TvInfo {

            /**
             * Compared as an int, unlike the other fields, which all stay strings.
             */
            private int type;
            private String video_img;
            private String video_url;
            /**
             * Kept as a string; the tests compare it with "1" and "0", and the list scrolls to a
             * programme with "1".
             */
            private String is_playing;
            /**
             * A string flag; the tests build a playable programme by giving it "1" here.
             */
            private String allow_play;
            /**
             * Start and end are plain strings as sent, and a row that is not playing shows them as
             * a range such as 00:00-24:00.
             */
            private String start_time;
            private String end_time;
            private Content content;

            public int getType() {
                return type;
            }

            public String getVideo_img() {
                return video_img;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getIs_playing() {
                return is_playing;
            }

            public String getAllow_play() {
                return allow_play;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public Content getContent() {
                return content;
            }
        }

        /**
         * Prices, counts and ids all stay strings, so any arithmetic or comparison on them needs
         * parsing first. In the tests, goods rows show the price as ￥99 and a struck-through
         * market price of 116.
         */
        public static class Content {

            private String goods_id;
            private String goods_name;
            private String discount;
            private String goods_price;
            private String goods_marketprice;
            private String store_id;
            private String store_name;
            private String feed;
            private String goods_num;
            private String store_sales;
            private String theme_id;
            private String theme_name;
            private String member_name;
            private String theme_browsecount;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getDiscount() {
                return discount;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getFeed() {
                return feed;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getStore_sales() {
                return store_sales;
            }

            public String getTheme_id() {
                return theme_id;
            }

            public String getTheme_name() {
                return theme_name;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getTheme_browsecount() {
                return theme_browsecount;
            }
        }
    }
}
