package com.jalnorex.main.bean

/**
 * Family task page: points and consumption of the family and of the user, the estimated points,
 * and the task steps (status 0 = not reached). Plain classes with a no-argument constructor, the
 * form fastjson fills (FamilyTaskPresenter parses with it).
 */
class FamilyTaskBean {
    var h5TaskIntroduceUrl: String = ""
    var family_avatar: String = ""
    var family_integral: String = ""
    var user_integral: String = ""
    var family_consumption: String = ""
    var user_consumption: String = ""
    var estimate_family_integral: String = ""
    var estimate_family_integral_top: String = ""
    var estimate_user_integral: String = ""
    var task: List<Task> = emptyList()

    class Task {
        var consumption: String = ""
        var status: Int = 0
    }
}
