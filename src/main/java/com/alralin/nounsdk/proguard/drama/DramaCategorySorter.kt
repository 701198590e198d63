/*
 * Builds the category order: "热门" and "推荐" always lead, then any priority tags present in the
 * input, then the remaining input labels in their original order.
 */
package com.alralin.nounsdk.proguard.drama

object DramaCategorySorter {
    // 优先排序的分类标签
    private val priorityTags = arrayListOf(
        "战神",
        "逆袭",
        "重生",
        "美女",
        "现言",
        "神豪",
        "赘婿",
        "神医",
        "家庭",
        "暧昧",
        "热血",
        "言情",
        "爱情",
        "乡村"
    )

    /**
     * 对分类列表排序：热门、推荐打头，优先标签随后，其余分类保持原顺序排在后面
     */
    fun sortCategories(categories: List<String>?): List<String> {
        if (categories == null || categories.isEmpty()) {
            return arrayListOf("热门","推荐")
        }
        // 1. 拷贝并转换为可变list
        val sortedList = ArrayList(categories)

        // 2. 从 sortedList 中提取优先分类（保持优先分类在前）
        val result = arrayListOf("热门","推荐")
        // The order follows priorityTags, not the input. For example, ["家庭","都市","战神"] becomes
        // ["热门","推荐","战神","家庭","都市"]. remove drops only the first copy of a tag, so any repeat of
        // that tag stays with the remaining labels.
        for (tag in priorityTags) {
            if (sortedList.contains(tag)) {
                sortedList.remove(tag)
                result.add(tag)
            }
        }

        // 3. 添加剩余分类（保持原顺序）
        result.addAll(sortedList)

        return result
    }
}
