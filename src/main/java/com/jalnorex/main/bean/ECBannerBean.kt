/*
 * Holds one banner entry's fields as nullable strings, including its image, link url and start and
 * end times.
 */
package com.jalnorex.main.bean

class ECBannerBean{
	var id:String? =null
	var type:String? =null
	var country:String? =null
	var title:String? =null
	var banner:String? =null
	var start_time:String? =null
	var end_time:String? =null
	var addtime:String? =null
	var list_order:String? =null
	var url:String? =null
	var uid:String? =null

}
