/*
 * Shows rule entries as a title and a body. The body's HTML is turned either into plain text with
 * paragraph line breaks or into styled text through Html.fromHtml.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.SpellRulesBean;
import com.calnelia.dcw.widget.HtmlBodySizeTagHandler;

/**
 * 功能：拼团玩法规则扩展Adapter
 */

public class SpellRulesAdapter extends BaseQuickAdapter<SpellRulesBean.AboRuleTextListEntity, BaseViewHolder> {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private Context context;

    public SpellRulesAdapter(Context context) {
        super(R.layout.item_spell_rule);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellRulesBean.AboRuleTextListEntity item) {
       bindRuleText( helper ,  item);
    }

    protected void bindRuleText(BaseViewHolder helper, SpellRulesBean.AboRuleTextListEntity rule) {
        // Cleared to an empty string when missing so that recycled rows do not keep old titles.
        if (!TextUtils.isEmpty(rule.title)) {
            helper.setText(R.id.tv_title, rule.title);
        } else {
            helper.setText(R.id.tv_title, "");
        }
       try {
            if (!TextUtils.isEmpty(rule.richText)) {
                // Text containing both <p> and </p> is flattened: <p> is removed, </p> becomes a
                // newline, <br/> is dropped, and any remaining tag is stripped. For example,
                // "<p>a<b>b</b></p><p>c</p>" becomes ab, a newline, c and a final newline.
                if (rule.richText.contains("<p>") && rule.richText.contains("</p>")) {
                    String withoutOpenP = rule.richText.replaceAll("<p>", "");
                    String withLineBreaks = withoutOpenP.replaceAll("</p>", "\n");
                    if (rule.richText.contains("<br/>")) {
                        withLineBreaks = withLineBreaks.replaceAll("<br/>", "");
                    }
                    String regEx_html = "</?[^>]+>";
                    String plainText = withLineBreaks.replaceAll(regEx_html, "");
                    helper.setText(R.id.tv_content, plainText);
                } else {
                    // Other HTML is parsed by Html.fromHtml, with HtmlBodySizeTagHandler handling
                    // the tags that fromHtml itself does not know.
                    CharSequence charSequence = Html.fromHtml(rule.richText, null, new HtmlBodySizeTagHandler(11));
                    helper.setText(R.id.tv_content, charSequence);
                }
            } else {
                helper.setText(R.id.tv_content, "");
            }
        } catch (Exception e) {
        }
    }
}
