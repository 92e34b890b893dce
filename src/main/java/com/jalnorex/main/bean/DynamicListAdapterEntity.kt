/*
 * Models one dynamic post for a multi-type list adapter, with nested classes for the author,
 * comments, likes and medals, and every field nullable and null until set. The raw type string
 * arrives through setItemType, which fastjson binds to the JSON key "type". getItemType turns that
 * string into the int the adapter uses to pick a layout, matching the companion constants. isSelf
 * compares uid with the user id from the shared CommonAppConfig instance.
 */
package com.jalnorex.main.bean

import android.os.Parcelable
import android.text.TextUtils

import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalnorex.common.CommonAppConfig

import kotlinx.android.parcel.Parcelize

@Parcelize
class DynamicListAdapterEntity : MultiItemEntity, Parcelable {
	/**
	 * Kept as the raw string; getItemType parses it again on each call instead of caching an int.
	 */
	private var itemType: String? = null
	var anchor_level: Int? = null
	var length:String? = null
	var id:String? = null
	var uid:String? = null
	var title:String? = null
	var href:String? = null
	var thumb:String? = null
	var islike:String? = null
	var likes:String? = null
	var comments:Comments? = null
	var addtime:String? = null
	var lat:String? = null
	var lng:String? = null
	var address:String? = null
	var city:String? = null
	var status:String? = null
	var isshowlocation:String? = null
	var thumbs: List<String>? = null
	var uptime:String? = null
	var voice:String? = null
	var goodnum: String? = null
	var is_pink_vip: Int? = null
	var comment_type: String? = null
	var is_anchor: Int? = null
	var user_level: String? = null
	var create_time: String? = null
	var userinfo: Userinfo? = null
	var can_comment: String? = null
	var commentContent:String? =null
	var country:String? =null
	var video_thumb:String? = null
	var recommend_val:String? =null
	var show_val:String? =null
	var recomend:String? =null
	var datetime:String? =null
	var living_nums:Int? =null
	var isdel:String? =null
	var isliving:String? =null
	var identityicon:String? =null
	var height:String? =null
	var width:String? =null
	var xiajia_reason:String? =null
	var fail_reason:String? =null
	var likes_list: LikesList? =null
	//隐私权限
	var isprivate:String? =null
	var fixVideoHeight:String? =null
	var radius:Int? =null
	var age: String? =null
	var wear_medal: List<WearMedal>? = null
	/**
	 * View type values returned by getItemType, so a "type" of "2" parses to 2 and selects VIDEO.
	 */
	companion object {
		//文字
		const val TEXT = 0
		//图片
		const val IMAGE = 1
		//视频
		const val VIDEO = 2
		//语音
		const val VOICE = 3
		const val HEAD = 4
	}
	/**
	 * Returns the unparsed value, or null when no type was set.
	 */
	fun getItemTypeString(): String? {
		return itemType
	}

	/**
	 * False when uid is null or empty, so a missing uid never matches, even if the current user id
	 * is also empty.
	 */
	val isSelf: Boolean
		get() = !TextUtils.isEmpty(uid) && uid == CommonAppConfig.getInstance().getUserId()

	/**
	 * fastjson calls this for the JSON key "type" instead of the key derived from the setter name.
	 */
	@JSONField(name = "type")
	fun setItemType(itemType: String?) {
		this.itemType = itemType
	}

	/**
	 * A null type falls back to 0 (TEXT) and "4" gives HEAD; a value that is not an integer string
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	override fun getItemType(): Int {
		val itemType = this.itemType
		return if (itemType == null) 0 else Integer.parseInt(itemType)
	}

	/**
	 * Holds the users who liked the post, each with only uid and avatar.
	 */
	class LikesList {
		var user_list:MutableList<LikesListUser>? =null

		class LikesListUser {
			var uid:String? = null
			var avatar: String? = null
		}
	}
	class Userinfo {
		var id:Int? = null
		var user_nicename: String? = null
		var avatar: String? = null
		var avatar_thumb: String? = null
		var sex: Int? = null
		var isAttention:Int? = null
		var identityicon:String? = null
		var isliving:String? = null
		var header_frame: HeaderFrame? = null

		class HeaderFrame {
			var id: String? = null
			var thumb: String? = null
		}
	}

	class WearMedal{
		var name:String? = null
		var img:String? = null
		var fit_out:Int? = null
		var fame:Int? = null
	}
	/**
	 * Holds the comment total as a string plus the comment entries; each entry carries user info
	 * for both its author and the user it targets.
	 */
	class Comments {
		var comments:String? = null
		var commentlist:MutableList<CommentListBean>? = null

		class CommentListBean {
			var id:String? = null
			var uid:String? = null
			var touid:String? = null
			var parentid:String? = null
			var content:String? = null
			var voice:String? = null
			var length:String? = null
			var addtime:String? = null
			var datetime:String? = null
			var likes:String? = null
			var islike:String? = null
			var is_check:String? = null
			var userinfo: CommentListBeanUserinfo? = null
			var touserinfo: CommentListBeanUserinfo? = null
			var type:String? = null
			var commentid:String? = null
			var dynamicid:String? = null
			var is_comment:String? = null
			class CommentListBeanUserinfo {
				var id:Int? = null
				var user_nicename:String? = null
				var avatar:String? = null
			}
		}
	}

	/**
	 * Returning 0 declares that the parcel has no special contents such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}
}
