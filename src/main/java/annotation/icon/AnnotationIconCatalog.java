/*
 * Holds a fixed catalog that sorts annotation icon ids into categories. The catalog is built once,
 * in a static initializer that runs when the class is first loaded, and is exposed through a
 * single public static map. Nothing in the class changes the map afterwards, and the class has no
 * instance state. Reading iconsByCategory for a category gives that category's ids in the order
 * they are written. Every id is an exact, case-sensitive string that includes its full namespace
 * prefix.
 */
package annotation.icon;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

/**
 * Final and purely static, so it cannot be subclassed and no instance is needed. Most ids are
 * lowercase, but a few contain capitals, such as crossroadsUS and speedlimitUS15. Comparison is
 * exact, so speedlimitus15 would match nothing.
 */
public final class AnnotationIconCatalog {

    /**
     * Each AnnotationIconCategory maps to its icon ids. No id appears under two categories. Ids that differ
     * only by a suffix are separate icons, such as stockpile and stockpiles, or slope in SAFETY
     * and slope2 in TRAFFIC.
     */
    public static final Map<
            AnnotationIconCategory,
            List<String>> iconsByCategory;

    static {
        // Kotlin's mapOf over the pair array builds an insertion-ordered map, so iteration runs
        // PRODUCTION, TRAFFIC, ENV, MACHINES, SAFETY, PLANNING, VARIOUS, WATER. A key repeated in
        // the array would keep only its last list. Each listOf keeps its ids in written order,
        // which is not sorted: in PLANNING, priority10 follows priority9 rather than priority1.
        // The lists hold 16, 23, 7, 10, 22, 13, 5 and 4 ids, 100 in all. All ids share one prefix
        // ending in ::icon::, so a lookup by the bare name stop finds nothing. An enum constant
        // without a pair here maps to null.
        iconsByCategory = MapsKt.mapOf(new Pair[] {
                new Pair<>(AnnotationIconCategory.PRODUCTION, CollectionsKt.listOf(new String[] {
                        "delair::icon::conveyor",
                        "delair::icon::crusher",
                        "delair::icon::dumptoprocess",
                        "delair::icon::dynamite",
                        "delair::icon::enrochments",
                        "delair::icon::gravillons",
                        "delair::icon::impactcrusher",
                        "delair::icon::railroadcrossing",
                        "delair::icon::rails",
                        "delair::icon::sable",
                        "delair::icon::silo",
                        "delair::icon::sismograph",
                        "delair::icon::stationerycone",
                        "delair::icon::stockpile",
                        "delair::icon::stockpiles",
                        "delair::icon::train"})),
                new Pair<>(AnnotationIconCategory.TRAFFIC, CollectionsKt.listOf(new String[]{
                        "delair::icon::crossroads",
                        "delair::icon::crossroadsUS",
                        "delair::icon::def",
                        "delair::icon::dieselfuel",
                        "delair::icon::noentry",
                        "delair::icon::oneway",
                        "delair::icon::parking",
                        "delair::icon::priorityleft",
                        "delair::icon::priorityright",
                        "delair::icon::roundabout",
                        "delair::icon::slope2",
                        "delair::icon::speedlimit10",
                        "delair::icon::speedlimit20",
                        "delair::icon::speedlimit30",
                        "delair::icon::speedlimitUS10",
                        "delair::icon::speedlimitUS15",
                        "delair::icon::speedlimitUS20",
                        "delair::icon::stop",
                        "delair::icon::trafficaccident",
                        "delair::icon::turnleft",
                        "delair::icon::turnright",
                        "delair::icon::twoways",
                        "delair::icon::twowayspriority"})),
                new Pair<>(AnnotationIconCategory.ENV, CollectionsKt.listOf(new String[]{
                        "delair::icon::dusthazard",
                        "delair::icon::fog",
                        "delair::icon::naturalsurroundings",
                        "delair::icon::noisemesurment",
                        "delair::icon::trees",
                        "delair::icon::water",
                        "delair::icon::wires"})),
                new Pair<>(AnnotationIconCategory.MACHINES, CollectionsKt.listOf(new String[]{
                        "delair::icon::articulatedtruck",
                        "delair::icon::bulldozer",
                        "delair::icon::dragline",
                        "delair::icon::drills",
                        "delair::icon::dumper",
                        "delair::icon::excavator",
                        "delair::icon::motorgrader",
                        "delair::icon::scraper",
                        "delair::icon::watertruck",
                        "delair::icon::wheeledexcavator"})),
                new Pair<>(AnnotationIconCategory.SAFETY, CollectionsKt.listOf(new String[]{
                        "delair::icon::collision",
                        "delair::icon::danger",
                        "delair::icon::drowningrisk",
                        "delair::icon::earprotection",
                        "delair::icon::electricalrisk",
                        "delair::icon::fallfromheights",
                        "delair::icon::firefighters",
                        "delair::icon::flaggreen",
                        "delair::icon::flagorange",
                        "delair::icon::flagred",
                        "delair::icon::floodrisk",
                        "delair::icon::gloves",
                        "delair::icon::hole",
                        "delair::icon::issue",
                        "delair::icon::lifejacket",
                        "delair::icon::meetingpoint",
                        "delair::icon::personalprotective",
                        "delair::icon::protectionmask",
                        "delair::icon::rockfalls",
                        "delair::icon::safetyglasses",
                        "delair::icon::slippery",
                        "delair::icon::slope"})),
                new Pair<>(AnnotationIconCategory.PLANNING, CollectionsKt.listOf(new String[]{
                        "delair::icon::cancel",
                        "delair::icon::check",
                        "delair::icon::information",
                        "delair::icon::priority1",
                        "delair::icon::priority2",
                        "delair::icon::priority3",
                        "delair::icon::priority4",
                        "delair::icon::priority5",
                        "delair::icon::priority6",
                        "delair::icon::priority7",
                        "delair::icon::priority8",
                        "delair::icon::priority9",
                        "delair::icon::priority10"})),
                new Pair<>(AnnotationIconCategory.VARIOUS, CollectionsKt.listOf(new String[]{
                        "delair::icon::annotate",
                        "delair::icon::cog",
                        "delair::icon::electricgenerator",
                        "delair::icon::labsample",
                        "delair::icon::wrench"})),
                new Pair<>(AnnotationIconCategory.WATER, CollectionsKt.listOf(new String[]{
                        "delair::icon::settlingpont",
                        "delair::icon::valve",
                        "delair::icon::waterdischarge",
                        "delair::icon::waterpump"}))
        });
    }
}
