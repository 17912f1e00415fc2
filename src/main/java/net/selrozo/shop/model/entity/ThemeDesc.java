/*
 * Holds one theme record whose fields are all strings except video_info. That field stays an
 * untyped Object because it may be parsed as a nested map. convertVideoInfo turns that map into
 * the inner VideoInfo class only when is_playing is "1", and sComparator orders records by the
 * same is_playing flag.
 */
package net.selrozo.shop.model.entity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Comparator;
import java.util.Map;

public class ThemeDesc {


    /**
     * Orders records whose is_playing equals "1" after all others; any other value, including
     * null, counts as 0. Example: lhs playing and rhs not gives 1 - 0 = 1, so lhs sorts later.
     * Records with equal flags compare as 0, so a stable sort such as Collections.sort keeps their
     * relative order.
     */
    public static Comparator<ThemeDesc> sComparator = new Comparator<ThemeDesc>() {
        @Override
        public int compare(ThemeDesc lhs, ThemeDesc rhs) {
            return ("1".equals(lhs.getIs_playing()) ? 1 : 0) - ("1".equals(rhs.getIs_playing()) ? 1 : 0);
        }
    };
    /**
     * theme_id : 1
     * theme_name : 主播
     * theme_content : 滋养美肤
     * member_id : 8
     * theme_addtime : 1457956183
     * lastspeak_time : 1457956183
     * theme_browsecount : 41
     * is_playing : 0 // 当前是否有直播 0：没有 1：在直播中
     * video_info : 3490
     */

    private String theme_id;
    private String theme_name;
    private String theme_content;
    private String member_id;
    private String member_name;
    private String theme_addtime;
    private String lastspeak_time;
    private String theme_browsecount;
    private String is_playing;
    private String thumb;
    /**
     * Declared as Object so the parsed value can be either a nested map or a plain value;
     * convertVideoInfo only reads it when it is a Map.
     */
    private Object video_info;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_content() {
        return theme_content;
    }

    public void setTheme_content(String theme_content) {
        this.theme_content = theme_content;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTheme_addtime() {
        return theme_addtime;
    }

    public void setTheme_addtime(String theme_addtime) {
        this.theme_addtime = theme_addtime;
    }

    public String getLastspeak_time() {
        return lastspeak_time;
    }

    public void setLastspeak_time(String lastspeak_time) {
        this.lastspeak_time = lastspeak_time;
    }

    public String getTheme_browsecount() {
        return theme_browsecount;
    }

    public void setTheme_browsecount(String theme_browsecount) {
        this.theme_browsecount = theme_browsecount;
    }

    public String getIs_playing() {
        return is_playing;
    }

    public void setIs_playing(String is_playing) {
        this.is_playing = is_playing;
    }

    public Object getVideo_info() {
        return video_info;
    }

    public void setVideo_info(Object video_info) {
        this.video_info = video_info;
    }

    /**
     * Returns null unless is_playing is "1" and video_info is a Map. is_playing must be non-null,
     * since equals is called on it. The map is expected to be the LinkedTreeMap that Gson builds
     * for a JSON object, and each of the five values is expected to be a String. A key missing
     * from the map leaves that VideoInfo field null.
     */
    public VideoInfo convertVideoInfo() {
        VideoInfo videoInfo = null;
        if (is_playing.equals("1")) {
            if (video_info instanceof Map) {
                videoInfo = new VideoInfo();
                LinkedTreeMap map = (LinkedTreeMap) video_info;
                videoInfo.setVideo_info((String) map.get("video_info"));
                videoInfo.setVideo_id((String) map.get("video_id"));
                videoInfo.setVideo_url((String) map.get("video_url"));
                videoInfo.setVideo_img((String) map.get("video_img"));
                videoInfo.setDuration((String) map.get("duration"));
            }
        }

        return videoInfo;
    }

    /**
     * Flat holder for the five video fields that convertVideoInfo copies out. As a non-static
     * inner class, each instance is tied to an enclosing ThemeDesc.
     */
    public class VideoInfo {
        /**
         * video_info : 3380
         * video_id : 951
         * duration : 38
         */

        private String video_info;
        private String video_id;
        private String video_url;
        private String video_img;
        private String duration;

        public String getVideo_info() {
            return video_info;
        }

        public void setVideo_info(String video_info) {
            this.video_info = video_info;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
