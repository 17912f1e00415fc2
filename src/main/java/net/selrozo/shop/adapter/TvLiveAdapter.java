/*
 * Binds each TV program row of a list to a recycled layout and wires its clicks. getView fills the
 * cover, a live-or-schedule title and one of three sections (goods, store or topic) chosen by the
 * item's type, then calls registerListener to attach handlers for that item. Detail clicks and a
 * non-playable play button open the goods, store or topic screen. A playable one builds a
 * single-stream VideoInfo and opens the player along with an intent from getDetailsIntent. The
 * type value 1, 2 or 3 and the strings "0" and "1" in is_playing and allow_play drive the
 * branches.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qcloud.player.VideoInfo;

import java.util.List;
import java.util.Random;

import net.selrozo.shop.R;
import net.selrozo.shop.base.BaseListAdapter;
import net.selrozo.shop.model.entity.ResponeVideoGoods;
import net.selrozo.shop.ui.live.LiveDetailActivity;
import net.selrozo.shop.ui.live.VideoViewActivity;
import net.selrozo.shop.ui.store.StoreInFoActivity;
import net.selrozo.shop.ui.type.GoodsDetailsActivity;
import net.selrozo.shop.util.UtilToast;

/**
 * List adapter over TvInfo items; rows use the item_tv_live layout with a ViewHolder kept in the
 * row's tag.
 */
public class TvLiveAdapter extends BaseListAdapter<ResponeVideoGoods.VideoDatas.TvInfo> {
    public TvLiveAdapter(Context context, List<ResponeVideoGoods.VideoDatas.TvInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views are looked up once. A recycled row reuses the
        // holder from its tag, so the bind below sets the views again to drop the previous item's
        // state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tv_live, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResponeVideoGoods.VideoDatas.TvInfo tvInfo = mItems.get(position);
        ResponeVideoGoods.VideoDatas.Content content = tvInfo.getContent();
        ImageLoader.getInstance().displayImage(tvInfo.getVideo_img(), holder.ivTvCover);
        String isPlaying = tvInfo.getIs_playing();
        //电波的逻辑代码
        if ("1".equals(isPlaying)) {
            holder.tvTVTitle.setText("");
            holder.tvTVTitle.setBackgroundResource(R.drawable.tv_live_now_play);
            holder.tvTVTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // For example, start "20:00" and end "21:00" give "20:00-21:00".
            holder.tvTVTitle.setText(tvInfo.getStart_time() + "-" + tvInfo.getEnd_time());
            holder.tvTVTitle.setBackground(null);
            Drawable d = mContext.getResources().getDrawable(R.drawable.icon_play);
            // setCompoundDrawables needs bounds set first, so the icon gets its own minimum size.
            // Clearing the background above removes a live badge that a recycled row may still
            // carry.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            holder.tvTVTitle.setCompoundDrawables(d, null, null, null);
        }
        //设置播放控制
        String isAllowPlay = tvInfo.getAllow_play();
        //0 不可播放   1 可播放
        if ("0".equals(isAllowPlay)) {
            holder.ibTvPlay.setVisibility(View.GONE);
        } else if ("1".equals(isAllowPlay)) {
            holder.ibTvPlay.setVisibility(View.VISIBLE);
        }
        // Type picks which of the three sections is visible; a type outside 1 to 3 changes none of
        // them.
        switch (tvInfo.getType()) {
            case 1:
                holder.vGoods.setVisibility(View.VISIBLE);
                holder.vStore.setVisibility(View.GONE);
                holder.vTopic.setVisibility(View.GONE);
                holder.tvGoodsName.setText(content.getGoods_name());
                // For example, discount "8.5" shows "8.5折" and price "99" shows "￥99".
                holder.tvGoodsDiscount.setText(content.getDiscount() + "折");
                holder.tvGoodsNowPrice.setText("￥" + content.getGoods_price());
                holder.tvGoodsProPrice.setText(content.getGoods_marketprice());
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // market price shows crossed out.
                holder.tvGoodsProPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case 2:
                holder.vGoods.setVisibility(View.GONE);
                holder.vStore.setVisibility(View.VISIBLE);
                holder.vTopic.setVisibility(View.GONE);
                holder.tvStoreName.setText(content.getStore_name());
                holder.tvStoreDynamic.setText(content.getFeed());
                // For example, 12 goods and 300 sales give "共12件商品,销售量300".
                holder.tvStoreSale.setText("共" + content.getGoods_num() + "件商品,销售量" + content.getStore_sales());
                break;
            case 3:
                holder.vGoods.setVisibility(View.GONE);
                holder.vStore.setVisibility(View.GONE);
                holder.vTopic.setVisibility(View.VISIBLE);
                //话题名称
                holder.tvTopicName.setText(content.getTheme_name());
                //话题小组
                holder.tvTopicGroup.setText(content.getMember_name());
                //话题关注数
                holder.tvTopicFollow.setText(content.getTheme_browsecount());
                break;
        }
        //注册监听器
        registerListener(holder, tvInfo);

        return convertView;
    }

    /**
     * Builds one detail listener shared by the button and the three sections, decides whether the
     * cover takes it, and gives the play button its own handler.
     */
    private void registerListener(ViewHolder holder, final ResponeVideoGoods.VideoDatas.TvInfo tvInfo) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item, content or id makes the click do nothing. Only types 1 to 3
                // navigate, each passing its id as an extra.
                if (tvInfo == null) {
                    return;
                }
                ResponeVideoGoods.VideoDatas.Content content = tvInfo.getContent();
                if (content == null) {
                    return;
                }
                switch (tvInfo.getType()) {
                    case 1:
                        //跳转到商品详情
                        String goodsId = content.getGoods_id();
                        if (goodsId != null) {
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", goodsId);
                            mContext.startActivity(intent);
                        }
                        break;
                    case 2:
                        //跳转至店铺首页
                        String storeId = content.getStore_id();
                        if (storeId != null) {
                            Intent intentStore = new Intent(mContext, StoreInFoActivity.class);
                            intentStore.putExtra("store_id", storeId);
                            mContext.startActivity(intentStore);
                        }
                        break;
                    case 3:
                        //跳转到话题内页
                        String themeId = content.getTheme_id();
                        if (themeId != null) {
                            LiveDetailActivity.startAction(mContext, themeId);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        holder.btnSeeDetails.setOnClickListener(onClickListener);
        holder.vGoods.setOnClickListener(onClickListener);
        holder.vStore.setOnClickListener(onClickListener);
        holder.vTopic.setOnClickListener(onClickListener);
        //判断是不是能够播放
        if (tvInfo != null && "0".equals(tvInfo.getAllow_play())) {
            holder.ivTvCover.setOnClickListener(onClickListener);
        }else {
            holder.ivTvCover.setOnClickListener(null);
        }
        //注册播放监听器
        holder.ibTvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里的数据要准备完整
                if (tvInfo == null) {
                    return;
                }
                ResponeVideoGoods.VideoDatas.Content content = tvInfo.getContent();
                if (content == null) {
                    return;
                }
                //判断能不能点击播放
                String isAllowPlay = tvInfo.getAllow_play();
                if ("1".equals(isAllowPlay)) {
                    String videoUrl = tvInfo.getVideo_url();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // 创建一个videoInfo，包含了所有视频的信息
                        final String[] STREAM_NAMES = new String[]{"高清"};//这个的名称是可以自己随便起的，和下面的urls映射起来就成了具体的链接
                        final String[] STREAM_URLS = new String[]{videoUrl};
                        // The id is the text of a random number from 0 to 5, for example "4".
                        // Playback starts at 0 seconds, and -1 is passed as the mode.
                        final VideoInfo videoInfo = new VideoInfo(""+new Random().nextInt(6),//这个id是可以随便写的
                                STREAM_NAMES,
                                STREAM_URLS,
                                0,              // 起始位置，单位为秒
                                -1);             // 播放模式
                        // A VideoInfo that fails validation shows a toast and returns before the
                        // player starts.
                        try {
                            VideoInfo.validate(videoInfo);
                        } catch (IllegalArgumentException e) {
                            UtilToast.makeText(mContext,"您播放的视频地址有误");
                            return;
                        }
                        // The details intent can be null when the id for the item's type is empty;
                        // it is passed on as is.
                        VideoViewActivity.startAction(mContext, getDetailsIntent(tvInfo), videoInfo);
                    }
                }else {
                    switch (tvInfo.getType()) {
                        case 1:
                            //跳转到商品详情
                            String goodsId = content.getGoods_id();
                            if (goodsId != null) {
                                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                                intent.putExtra("goods_id", goodsId);
                                mContext.startActivity(intent);
                            }
                            break;
                        case 2:
                            //跳转至店铺首页
                            String storeId = content.getStore_id();
                            if (storeId != null) {
                                Intent intentStore = new Intent(mContext, StoreInFoActivity.class);
                                intentStore.putExtra("store_id", storeId);
                                mContext.startActivity(intentStore);
                            }
                            break;
                        case 3:
                            //跳转到话题内页
                            String themeId = content.getTheme_id();
                            if (themeId != null) {
                                LiveDetailActivity.startAction(mContext, themeId);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 获取详情页跳转的意图
     */
    private Intent getDetailsIntent(ResponeVideoGoods.VideoDatas.TvInfo tvInfo) {
        // Returns an intent to the item's detail screen with a title extra for its button. It
        // returns null when the item, its content or the id for its type is null or empty, or when
        // the type is not 1 to 3. Unlike the click handlers, it also rejects empty ids.
        Intent intent=null;
        if (tvInfo != null) {
            int type = tvInfo.getType();
            ResponeVideoGoods.VideoDatas.Content content = tvInfo.getContent();
            if (content != null) {
                if (type==1){
                    String goodsId = content.getGoods_id();
                    if (!TextUtils.isEmpty(goodsId)) {
                        intent = new Intent(mContext, GoodsDetailsActivity.class).putExtra("title", "立即订购").putExtra("goods_id", goodsId);
                    }
                }else if (type==2){
                    String storeId = content.getStore_id();
                    if (!TextUtils.isEmpty(storeId)) {
                        intent = new Intent(mContext, StoreInFoActivity.class).putExtra("title", "查看详情").putExtra("store_id", storeId);
                    }
                }else if (type==3){
                    String themeId = content.getTheme_id();
                    if (!TextUtils.isEmpty(themeId)) {
                        intent = new Intent(mContext, LiveDetailActivity.class).putExtra("title", "查看详情").putExtra("theme_id", themeId);
                    }
                }
            }
        }
        return intent;
    }

    /**
     * Holds the row's views, found once per inflated layout, so binding a recycled row skips
     * findViewById.
     */
    private class ViewHolder {
        private ImageView ivTvCover;
        private ImageButton ibTvPlay;
        private TextView tvTVTitle;
        private Button btnSeeDetails;
        private View vGoods;
        private TextView tvGoodsName;
        private TextView tvGoodsDiscount;
        private TextView tvGoodsNowPrice;
        private TextView tvGoodsProPrice;
        private View vStore;
        private TextView tvStoreName;
        private TextView tvStoreDynamic;
        private TextView tvStoreSale;
        private View vTopic;
        private TextView tvTopicName;
        private TextView tvTopicGroup;
        private TextView tvTopicFollow;

        public ViewHolder(View view) {
            ivTvCover = view.findViewById(R.id.iv_tv_cover);
            ibTvPlay = view.findViewById(R.id.ib_tv_play);
            tvTVTitle = view.findViewById(R.id.tv_tv_title);
            btnSeeDetails = view.findViewById(R.id.btn_see_details);
            vGoods = view.findViewById(R.id.ll_goods);
            tvGoodsName = view.findViewById(R.id.tv_goods_name);
            tvGoodsDiscount = view.findViewById(R.id.tv_goods_discount);
            tvGoodsNowPrice = view.findViewById(R.id.tv_goods_now_price);
            tvGoodsProPrice = view.findViewById(R.id.tv_goods_pro_price);
            vStore = view.findViewById(R.id.ll_store);
            tvStoreName = view.findViewById(R.id.tv_store_name);
            tvStoreDynamic = view.findViewById(R.id.tv_store_dynamic);
            tvStoreSale = view.findViewById(R.id.tv_store_sale);
            vTopic = view.findViewById(R.id.ll_topic);
            tvTopicName = view.findViewById(R.id.tv_topic_name);
            tvTopicGroup = view.findViewById(R.id.tv_topic_group);
            tvTopicFollow = view.findViewById(R.id.tv_topic_follow);
        }
    }
}
