/*
 * Maps game values to drawable resource IDs and localized labels, and builds and publishes signed
 * game messages over MQTT. Dice faces, result codes, coin denominations and card suits each map
 * through a `when` or a per-suit rank map, and every one except the card ranks falls back to a
 * default for unknown input. Topic names depend on `CommonAppConfig.isFormal()`, which picks a
 * "_pro" or "_test" suffix. `sendGameMessage` stamps the user ID, time and an MD5 signature onto a
 * JSON object and publishes it to the base topic.
 */
package com.jalnorex.common.utils

import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.R
import com.jalnorex.common.utils.mqtt.MqttTopics
import com.jalnorex.common.utils.mqtt.MyMqttClient

object GameUtils {

    /**
     * Keys are the exact rank strings "A", "2" to "10", "J", "Q" and "K". J, Q and K map to
     * resources numbered 11 to 13, and other spellings such as "j" or "1" find no entry.
     */
    private val redHeartCards = mapOf(
        "A" to R.mipmap.ic_three_cards_red_heart_01,
        "2" to R.mipmap.ic_three_cards_red_heart_02,
        "3" to R.mipmap.ic_three_cards_red_heart_03,
        "4" to R.mipmap.ic_three_cards_red_heart_04,
        "5" to R.mipmap.ic_three_cards_red_heart_05,
        "6" to R.mipmap.ic_three_cards_red_heart_06,
        "7" to R.mipmap.ic_three_cards_red_heart_07,
        "8" to R.mipmap.ic_three_cards_red_heart_08,
        "9" to R.mipmap.ic_three_cards_red_heart_09,
        "10" to R.mipmap.ic_three_cards_red_heart_10,
        "J" to R.mipmap.ic_three_cards_red_heart_11,
        "Q" to R.mipmap.ic_three_cards_red_heart_12,
        "K" to R.mipmap.ic_three_cards_red_heart_13
    )

    private val squareCards = mapOf(
        "A" to R.mipmap.ic_three_cards_square_01,
        "2" to R.mipmap.ic_three_cards_square_02,
        "3" to R.mipmap.ic_three_cards_square_03,
        "4" to R.mipmap.ic_three_cards_square_04,
        "5" to R.mipmap.ic_three_cards_square_05,
        "6" to R.mipmap.ic_three_cards_square_06,
        "7" to R.mipmap.ic_three_cards_square_07,
        "8" to R.mipmap.ic_three_cards_square_08,
        "9" to R.mipmap.ic_three_cards_square_09,
        "10" to R.mipmap.ic_three_cards_square_10,
        "J" to R.mipmap.ic_three_cards_square_11,
        "Q" to R.mipmap.ic_three_cards_square_12,
        "K" to R.mipmap.ic_three_cards_square_13
    )

    private val blackHeartCards = mapOf(
        "A" to R.mipmap.ic_three_cards_black_heart_01,
        "2" to R.mipmap.ic_three_cards_black_heart_02,
        "3" to R.mipmap.ic_three_cards_black_heart_03,
        "4" to R.mipmap.ic_three_cards_black_heart_04,
        "5" to R.mipmap.ic_three_cards_black_heart_05,
        "6" to R.mipmap.ic_three_cards_black_heart_06,
        "7" to R.mipmap.ic_three_cards_black_heart_07,
        "8" to R.mipmap.ic_three_cards_black_heart_08,
        "9" to R.mipmap.ic_three_cards_black_heart_09,
        "10" to R.mipmap.ic_three_cards_black_heart_10,
        "J" to R.mipmap.ic_three_cards_black_heart_11,
        "Q" to R.mipmap.ic_three_cards_black_heart_12,
        "K" to R.mipmap.ic_three_cards_black_heart_13
    )

    private val flowerCards = mapOf(
        "A" to R.mipmap.ic_three_cards_flower_01,
        "2" to R.mipmap.ic_three_cards_flower_02,
        "3" to R.mipmap.ic_three_cards_flower_03,
        "4" to R.mipmap.ic_three_cards_flower_04,
        "5" to R.mipmap.ic_three_cards_flower_05,
        "6" to R.mipmap.ic_three_cards_flower_06,
        "7" to R.mipmap.ic_three_cards_flower_07,
        "8" to R.mipmap.ic_three_cards_flower_08,
        "9" to R.mipmap.ic_three_cards_flower_09,
        "10" to R.mipmap.ic_three_cards_flower_10,
        "J" to R.mipmap.ic_three_cards_flower_11,
        "Q" to R.mipmap.ic_three_cards_flower_12,
        "K" to R.mipmap.ic_three_cards_flower_13
    )

    /**
     * Any value outside 1 to 6, including 0 or a negative number, gets the face-one icon.
     */
    fun get3DDiceIcon(value: Int): Int{
        return when(value){
            1 -> R.mipmap.ic_game_3d_dice1
            2 -> R.mipmap.ic_game_3d_dice2
            3 -> R.mipmap.ic_game_3d_dice3
            4 -> R.mipmap.ic_game_3d_dice4
            5 -> R.mipmap.ic_game_3d_dice5
            6 -> R.mipmap.ic_game_3d_dice6
            else -> R.mipmap.ic_game_3d_dice1
        }
    }

    /**
     * As with the 3D dice, any value outside 1 to 6 falls back to the face-one icon.
     */
    fun getDiceIcon(value: Int): Int{
        return when(value){
            1 -> R.mipmap.ic_game_dice1
            2 -> R.mipmap.ic_game_dice2
            3 -> R.mipmap.ic_game_dice3
            4 -> R.mipmap.ic_game_dice4
            5 -> R.mipmap.ic_game_dice5
            6 -> R.mipmap.ic_game_dice6
            else -> R.mipmap.ic_game_dice1
        }
    }

    // 结果: 0 小, 1 大, 2 豹子
    fun dispatchByResult(
        value: Int,
        small: () -> Unit,
        big: () -> Unit,
        leopard: () -> Unit
    ) {
        // Any value other than 0, 1 or 2 runs none of the three callbacks.
        when (value) {
            0 -> small()
            1 -> big()
            2 -> leopard()
        }
    }

    /**
     * Unknown codes fall back to the small label, so 5 reads the same as 0.
     */
    fun getGameTypeName(value: Int): String{
        return when(value){
            0 -> StringResources.getString(R.string.game_small)
            1 -> StringResources.getString(R.string.game_big)
            2 -> StringResources.getString(R.string.game_triple)
            else -> StringResources.getString(R.string.game_small)
        }
    }

    /**
     * For gameName "x", a formal build yields gameDownTopic + "_pro/x" and any other build yields
     * gameDownTopic + "_test/x".
     */
    fun getGameTopic(gameName: String): String{
        return if (CommonAppConfig.isFormal()) MqttTopics.gameDownTopic + "_pro/" + gameName else MqttTopics.gameDownTopic + "_test/" + gameName
    }

    fun getBaseTopic(): String {
        return if (CommonAppConfig.isFormal()) MqttTopics.gameUpTopic + "_pro" else MqttTopics.gameUpTopic + "_test"
    }

    /**
     * Renames the JVM getter so Java sees baseTopicValue(). A default getBaseTopic() getter would
     * clash with the function of the same signature. The value is recomputed on every read.
     */
    @get:JvmName("baseTopicValue")
    val baseTopic: String get() = getBaseTopic()

    // kind: 1 方块, 2 梅花, 3 红桃, 4 黑桃
    fun getCardIcon(kind: Int, valStr: String): Int {
        // For kind 1 to 4, a valStr missing from that suit's map makes `!!` throw a
        // NullPointerException. Any other kind returns the red-heart ace whatever valStr is.
        return when (kind) {
            1 -> squareCards[valStr]!!
            2 -> flowerCards[valStr]!!
            3 -> redHeartCards[valStr]!!
            4 -> blackHeartCards[valStr]!!
            else -> R.mipmap.ic_three_cards_red_heart_01
        }
    }

    fun getCoinIcon(coinValue: Long): Int {
        // Only the exact amounts 10, 100, 1000 and 10000 match, so 500 or 0 gets the 10 icon.
        return when(coinValue){
            10L -> R.mipmap.ic_game_coin10
            100L -> R.mipmap.ic_game_coin100
            1000L -> R.mipmap.ic_game_coin1k
            10000L -> R.mipmap.ic_game_coin10k
            else -> R.mipmap.ic_game_coin10
        }
    }

    fun sendGameMessage(gameName: String, func: String, msg: JSONObject? = null){
        val obj = JSONObject()
        obj["name"] = gameName
        obj["uid"] = CommonAppConfig.getInstance().userId
        obj["func"] = func
        // The timestamp is in whole seconds, and this one value feeds both the ts field and the
        // signature input, so the two always agree.
        val ts = System.currentTimeMillis()/1000
        obj["ts"] = ts
        // The signature is the MD5 of name, uid, func and ts concatenated in that order, plus a
        // fixed suffix. msg is not covered, and any change to the order or the fields changes the
        // result.
        obj["sign"] = Md5Util.md5(gameName + CommonAppConfig.getInstance().userId + func + ts + "SIGN_SALT_PLACEHOLDER")
        // When msg is null the "msg" key is left out entirely rather than set to null.
        msg?.let {
            obj["msg"] = it
        }

        DebugLog.log("processMessage GameUP-> topic= ${getBaseTopic()} msg="+obj.toJSONString())
        // The message is published to the upstream base topic, not the per-game topic from
        // getGameTopic.
        MyMqttClient.getInstance()
            .publishMessage(
                obj,
                getBaseTopic()
            )
    }

}
