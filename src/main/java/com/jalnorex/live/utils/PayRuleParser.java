/*
 * Turns the server's payment-rule JSON into a flat list of recharge channels, each holding its
 * coin packages. An android entry yields one channel of type 0 with channel id 0. Every entry of
 * the mol and payerMax maps yields a channel of type 1 or 2, carrying the channel id it names.
 * Each channel's product_list values become coin packages sorted by change id, and the finished
 * channel list is sorted by channel id. A JSON error stops parsing but keeps what was built so
 * far.
 */
package com.jalnorex.live.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.utils.JsonLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 支付规则转换
 */
public class PayRuleParser {

    /**
     * 支付规则转换
     */
    public static List<PayItemBean> parsePayItems(String payRule) {
        // Null or empty input gives a fresh empty list; the method never returns null.
        if (TextUtils.isEmpty(payRule)) {
            return new ArrayList<>();
        }
        List<PayItemBean> list = new ArrayList<>();
        try {
            // Unknown top-level keys are ignored. The three sections are always read in the order
            // android, mol, payerMax, and that order decides ties in the final sort.
            JSONObject obj = JSON.parseObject(payRule);
            /******************************** android 支付 *****************************************/
            if (obj.containsKey("android")) {//android 支付
                String android = obj.getString("android");
                if (!TextUtils.isEmpty(android)) {
                    // The android section is a single object, not a map of channels, so it
                    // produces at most one item.
                    JSONObject googleObj = JSON.parseObject(android);
                    if (googleObj != null) {
                        PayItemBean payItemBean = new PayItemBean();
                        // The item is added before its fields are filled, so if a later field
                        // fails to parse, the partly filled item still ends up in the returned
                        // list.
                        list.add(payItemBean);
                        payItemBean.setType(0);
                        // Because the final sort is stable and this item is added first, it stays
                        // ahead of any other channel that also has id 0.
                        payItemBean.setChannelId(0);
                        if (googleObj.containsKey("name")) {//充值项名称
                            payItemBean.setName(googleObj.getString("name"));
                        }
                        if (googleObj.containsKey("pic_url")) {//充值项图标链接
                            payItemBean.setPicUrl(googleObj.getString("pic_url"));
                        }
                        if (googleObj.containsKey("rebate")) {//返点标识
                            payItemBean.setRebate(googleObj.getInteger("rebate"));
                        }
                        if (googleObj.containsKey("country")) {//国家code
                            // The country value is read as text and parsed a second time as an
                            // array of strings.
                            payItemBean.setCountry(JSON.parseArray(googleObj.getString("country"), String.class));
                        }
                        if (googleObj.containsKey("product_list")) {//可用选项
                            // product_list is a map whose keys are discarded; only its values
                            // describe coin packages.
                            Map<String, Object> productListMap = JSON.parseObject(googleObj.getString("product_list"), Map.class);
                            if (productListMap != null && !productListMap.isEmpty()) {
                                List<PayItemCoin> listCoin = new ArrayList<>();
                                // The coin list is attached before it is filled, so it is the same
                                // list that gets sorted below.
                                payItemBean.setCoins(listCoin);
                                Iterator it = productListMap.keySet().iterator();
                                while (it.hasNext()) {
                                    Object key = it.next();
                                    Object value = productListMap.get(key);
                                    String coinStr;
                                    // A value may arrive as a JSON string holding an encoded
                                    // object or as a nested object. Non-strings are written back
                                    // to text, so both forms go through the same parse into
                                    // PayItemCoin.
                                    if (value instanceof String) {
                                        coinStr = (String) value;
                                    } else {
                                        coinStr = JSON.toJSONString(value);
                                    }
                                    if (!TextUtils.isEmpty(coinStr)) {
                                        PayItemCoin coin = JSON.parseObject(coinStr, PayItemCoin.class);
                                        listCoin.add(coin);
                                    }
                                }
                                //按changeId为key进行升序排序
                                if (!listCoin.isEmpty()) {
                                    // Example: packages with change ids 30, 10 and 20 end up
                                    // ordered 10, 20, 30.
                                    Collections.sort(listCoin, new Comparator<PayItemCoin>() {
                                        @Override
                                        public int compare(PayItemCoin o1, PayItemCoin o2) {
                                            return Integer.compare(o1.getChangeId(), o2.getChangeId());
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
            /******************************** mol 支付 *****************************************/
            if (obj.containsKey("mol")) {//mol 支付
                String mol = obj.getString("mol");
                if (!TextUtils.isEmpty(mol)) {
                    // Each value in the mol map is one channel; the map keys themselves are not
                    // kept.
                    Map<String, Object> molMap = JSON.parseObject(mol, Map.class);
                    if (molMap != null && !molMap.isEmpty()) {
                        Iterator it = molMap.keySet().iterator();
                        while (it.hasNext()) {
                            Object key = it.next();
                            Object value = molMap.get(key);
                            String molStr;
                            if (value instanceof String) {
                                molStr = (String) value;
                            } else {
                                molStr = JSON.toJSONString(value);
                            }
                            if (!TextUtils.isEmpty(molStr)) {
                                // The entry text is parsed again as a generic object so its fields
                                // can be probed one by one.
                                JSONObject molObj = JSON.parseObject(molStr);
                                // Entries that parse to null are skipped without adding an item.
                                if (molObj == null) {
                                    continue;
                                }
                                PayItemBean payItemBean = new PayItemBean();
                                list.add(payItemBean);
                                payItemBean.setType(1);
                                if (molObj.containsKey("channelId")) {//渠道标识
                                    // Unlike the android item, mol items take their channel id
                                    // from the entry and leave it unset when channelId is absent.
                                    payItemBean.setChannelId(molObj.getInteger("channelId"));
                                }
                                if (molObj.containsKey("name")) {//充值项名称
                                    payItemBean.setName(molObj.getString("name"));
                                }
                                if (molObj.containsKey("pic_url")) {//充值项图标链接
                                    payItemBean.setPicUrl(molObj.getString("pic_url"));
                                }
                                if (molObj.containsKey("rebate")) {//返点标识
                                    payItemBean.setRebate(molObj.getInteger("rebate"));
                                }
                                if (molObj.containsKey("country")) {//国家code
                                    payItemBean.setCountry(JSON.parseArray(molObj.getString("country"), String.class));
                                }
                                if (molObj.containsKey("product_list")) {//可用金币选项
                                    // Coin packages are built the same way as for the android
                                    // item: values only, in string or nested form, then sorted by
                                    // change id.
                                    Map<String, Object> productListMap = JSON.parseObject(molObj.getString("product_list"), Map.class);
                                    if (productListMap != null && !productListMap.isEmpty()) {
                                        List<PayItemCoin> listCoin = new ArrayList<>();
                                        payItemBean.setCoins(listCoin);
                                        Iterator itCoin = productListMap.keySet().iterator();
                                        while (itCoin.hasNext()) {
                                            Object keyCoin = itCoin.next();
                                            Object valueCoin = productListMap.get(keyCoin);
                                            String coinStr;
                                            if (valueCoin instanceof String) {
                                                coinStr = (String) valueCoin;
                                            } else {
                                                coinStr = JSON.toJSONString(valueCoin);
                                            }
                                            if (!TextUtils.isEmpty(coinStr)) {
                                                // A malformed package string raises JSONException,
                                                // which ends all further parsing, not just parsing
                                                // of this channel.
                                                PayItemCoin payItemCoin = JSON.parseObject(coinStr, PayItemCoin.class);
                                                listCoin.add(payItemCoin);
                                            }
                                        }
                                        //按changeId为key进行升序排序
                                        if (!listCoin.isEmpty()) {
                                            Collections.sort(listCoin, new Comparator<PayItemCoin>() {
                                                @Override
                                                public int compare(PayItemCoin o1, PayItemCoin o2) {
                                                    return Integer.compare(o1.getChangeId(), o2.getChangeId());
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /***************************** PayerMax支付通道 ************************************/
            if (obj.containsKey("payerMax")) {//PayerMax
                String payerMax = obj.getString("payerMax");
                if (!TextUtils.isEmpty(payerMax)) {
                    // The payerMax map is read exactly like the mol map; the only difference is
                    // the type 2 stamped on each item.
                    Map<String, Object> payerMaxMap = JSON.parseObject(payerMax, Map.class);
                    if (payerMaxMap != null && !payerMaxMap.isEmpty()) {
                        Iterator it = payerMaxMap.keySet().iterator();
                        while (it.hasNext()) {
                            Object key = it.next();
                            Object value = payerMaxMap.get(key);
                            String molStr;
                            if (value instanceof String) {
                                molStr = (String) value;
                            } else {
                                molStr = JSON.toJSONString(value);
                            }
                            if (!TextUtils.isEmpty(molStr)) {
                                JSONObject payerMaxObj = JSON.parseObject(molStr);
                                if (payerMaxObj == null) {
                                    continue;
                                }
                                PayItemBean payItemBean = new PayItemBean();
                                list.add(payItemBean);
                                payItemBean.setType(2);
                                if (payerMaxObj.containsKey("channelId")) {//渠道标识
                                    payItemBean.setChannelId(payerMaxObj.getInteger("channelId"));
                                }
                                if (payerMaxObj.containsKey("name")) {//充值项名称
                                    payItemBean.setName(payerMaxObj.getString("name"));
                                }
                                if (payerMaxObj.containsKey("pic_url")) {//充值项图标链接
                                    payItemBean.setPicUrl(payerMaxObj.getString("pic_url"));
                                }
                                if (payerMaxObj.containsKey("rebate")) {//返点标识
                                    payItemBean.setRebate(payerMaxObj.getInteger("rebate"));
                                }
                                if (payerMaxObj.containsKey("country")) {//国家code
                                    payItemBean.setCountry(JSON.parseArray(payerMaxObj.getString("country"), String.class));
                                }
                                if (payerMaxObj.containsKey("product_list")) {//可用金币选项
                                    Map<String, Object> productListMap = JSON.parseObject(payerMaxObj.getString("product_list"), Map.class);
                                    if (productListMap != null && !productListMap.isEmpty()) {
                                        List<PayItemCoin> listCoin = new ArrayList<>();
                                        payItemBean.setCoins(listCoin);
                                        Iterator itCoin = productListMap.keySet().iterator();
                                        while (itCoin.hasNext()) {
                                            Object keyCoin = itCoin.next();
                                            Object valueCoin = productListMap.get(keyCoin);
                                            String coinStr;
                                            if (valueCoin instanceof String) {
                                                coinStr = (String) valueCoin;
                                            } else {
                                                coinStr = JSON.toJSONString(valueCoin);
                                            }
                                            if (!TextUtils.isEmpty(coinStr)) {
                                                PayItemCoin payItemCoin = JSON.parseObject(coinStr, PayItemCoin.class);
                                                listCoin.add(payItemCoin);
                                            }
                                        }
                                        //按changeId为key进行升序排序
                                        if (!listCoin.isEmpty()) {
                                            // The sort runs per channel, so each payerMax
                                            // channel's packages are ordered on their own.
                                            Collections.sort(listCoin, new Comparator<PayItemCoin>() {
                                                @Override
                                                public int compare(PayItemCoin o1, PayItemCoin o2) {
                                                    return Integer.compare(o1.getChangeId(), o2.getChangeId());
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught here. The list keeps every item added before the
            // failure and is still sorted and returned; other exception types reach the caller.
            JsonLogger.logJsonError("支付规则转换:", e);
        }
        //充值项列表按channelId升序排列
        if (!list.isEmpty()) {
            // Example: android (0), mol items with channel ids 3 and 1, and a payerMax item with 2
            // end up ordered 0, 1, 2, 3. Collections.sort is stable, so equal ids keep the
            // android, mol, payerMax order in which they were added.
            Collections.sort(list, new Comparator<PayItemBean>() {
                @Override
                public int compare(PayItemBean o1, PayItemBean o2) {
                    return Integer.compare(o1.getChannelId(), o2.getChannelId());
                }
            });
        }
        // Each call returns a new list that the caller may change freely.
        return list;
    }
}
