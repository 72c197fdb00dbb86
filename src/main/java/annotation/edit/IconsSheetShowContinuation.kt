/*
 * Suspending shorthand that fills the sheet's icon groups by calling populateIconGroups.
 */
package annotation.edit

internal suspend fun AnnotationIconsBottomSheet.showIcons() {
    populateIconGroups()
}
