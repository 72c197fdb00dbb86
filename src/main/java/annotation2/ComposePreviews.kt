/*
 * Holds six preview composables, each built by b0.a_2 from a fixed key, false and a lambda that
 * takes the composer and the changed flags. ResourceIconPreview reads one resource. If the
 * resource's file path ends in .xml, it parses the vector XML into groups, paths and clip-paths
 * and caches the result per theme through weak references. Otherwise it loads the resource as a
 * bitmap. EditIconPreview builds its vector once and stores it in O.d_2.a for reuse. The two
 * annotation previews feed sample annotations, tags and properties into TagSearchScreen.content
 * with callbacks that do nothing.
 */
package annotation2

import C.p0_2
import C0.c0_2
import M.h1_2
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.util.Xml
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.tags.model.Tag
import com.mapbox.geojson.Point
import java.lang.ref.WeakReference
import m0.F_2
import m0.T_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import properties.PropertyEntry

@Suppress("ktlint:standard:property-naming")
object ComposePreviews {
    /**
     * Draws one resource as an icon. The first part of the body picks a painter, and the final
     * h1_2.a call draws it.
     */
    val ResourceIconPreview =
        b0.a_2(
            -1547146628,
            false,
            object : (Any?, Any?) -> Any {
                override fun invoke(
                    composerArg: Any?,
                    changed: Any?,
                ): Any {
                    val composer = composerArg as T.j
                    // The body runs in full unless the changed value masked with 0xB equals 2 and
                    // composer.s() returns true, in which case only composer.u() runs. For
                    // example, changed 2 or 6 masks to 2, while 3 masks to 3 and always runs the
                    // body. The other five previews use the same check.
                    if (((changed as Number).toInt() and 0xB) == 2 && composer.s()) {
                        composer.u()
                    } else {
                        // Every composer.e call with a fixed key in this body is matched by a
                        // later composer.E call, and the nesting must stay balanced in both
                        // branches.
                        composer.e(473971343)
                        val localContext = c0_2.b_5
                        val context = composer.B(localContext) as Context
                        composer.B(c0_2.a_5)
                        val resources = (composer.B(localContext) as Context).resources
                        composer.e(-492369756)
                        // One TypedValue object is reused across runs. A new one is created and
                        // passed to composer.A only when composer.g() returns the T.j.a_2.a
                        // marker, which is compared by identity.
                        var remembered = composer.g()
                        val empty = T.j.a_2.a
                        if (remembered === empty) {
                            remembered = TypedValue()
                            composer.A(remembered)
                        }
                        composer.E()
                        val value = remembered as TypedValue
                        // getValue resolves references into value. For a file-based resource, its
                        // string field holds the file path. Otherwise string can be null, and a
                        // null path goes to the bitmap branch.
                        resources.getValue(2131165361, value, true)
                        val path = value.string
                        val painter: p0.b_2
                        // The branch depends only on the path suffix. A path ending in .xml is
                        // parsed as a vector, while one ending in .png, or a null path, is loaded
                        // as a bitmap.
                        if (path != null && path.endsWith(".xml")) {
                            // Vector XML resources are parsed into an ImageVector and cached per theme
                            composer.e(-738265327)
                            val theme = context.theme
                            val changingConfigurations = value.changingConfigurations
                            composer.e(21855625)
                            // Entries are keyed by a value derived from the theme and held through
                            // WeakReference. So entry is null both when nothing was stored and
                            // when the stored entry was collected, and either case parses the XML
                            // again.
                            val cache = composer.B(c0_2.c_4) as G0.b_2
                            val key = G0.b_2.b_3(theme)
                            val reference = cache.a[key]
                            var entry: G0.b_2.a_2? = reference?.get()
                            if (entry == null) {
                                val xml = resources.getXml(2131165361)
                                var next: Int
                                // Moves past everything before the first element. If END_DOCUMENT
                                // comes first, the check below throws because the file has no
                                // element.
                                do {
                                    next = xml.next()
                                } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)
                                if (next != XmlPullParser.START_TAG) {
                                    throw XmlPullParserException("No start tag found")
                                }
                                // The root element must be vector. Any other root, such as a shape
                                // or selector, is rejected with this exception.
                                if (xml.name != "vector") {
                                    throw IllegalArgumentException(
                                        "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP",
                                    )
                                }
                                val attrs = Xml.asAttributeSet(xml)
                                val parser = r0.a_2(xml)
                                // o1.k_2.d gets the attributes of the vector tag. Each read from
                                // the array is followed by parser.b with the array's
                                // changingConfigurations.
                                val array = o1.k_2.d(resources, theme, attrs, r0.b_2.a)
                                parser.b(array.changingConfigurations)
                                val autoMirrored =
                                    if (!o1.k_2.c(xml, "autoMirrored")) false else array.getBoolean(5, false)
                                parser.b(array.changingConfigurations)
                                // Both viewport reads pass 0.0f as the fallback value. Any result
                                // at or below zero makes one of the two checks below throw.
                                val viewportWidth = parser.a(array, "viewportWidth", 7, 0.0f)
                                val viewportHeight = parser.a(array, "viewportHeight", 8, 0.0f)
                                if (viewportWidth <= 0.0f) {
                                    throw XmlPullParserException(
                                        array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0",
                                    )
                                }
                                if (viewportHeight <= 0.0f) {
                                    throw XmlPullParserException(
                                        array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0",
                                    )
                                }
                                // Width and height are read from indices 3 and 2 with 0 as the
                                // default. They are converted to density-independent values
                                // further down.
                                val width = array.getDimension(3, 0.0f)
                                parser.b(array.changingConfigurations)
                                val height = array.getDimension(2, 0.0f)
                                parser.b(array.changingConfigurations)
                                val tintColor: Long
                                // A tint is used only when index 1 has a value that is not an
                                // unresolved theme attribute (TYPE_ATTRIBUTE) and o1.k_2.a returns
                                // a list. The list's default color is converted by J0.i_2.b. Every
                                // other case uses m0.t_2.g.
                                if (array.hasValue(1)) {
                                    val tintValue = TypedValue()
                                    array.getValue(1, tintValue)
                                    if (tintValue.type != TypedValue.TYPE_ATTRIBUTE) {
                                        val list = o1.k_2.a(array, xml, theme)
                                        parser.b(array.changingConfigurations)
                                        tintColor =
                                            if (list != null) J0.i_2.b(list.defaultColor) else m0.t_2.g
                                    } else {
                                        tintColor = m0.t_2.g
                                    }
                                } else {
                                    tintColor = m0.t_2.g
                                }
                                // A missing tintMode yields -1. The mapping passes 3 and 9 through
                                // unchanged, turns 14 into 13, 15 into 14 and 16 into 12, and
                                // sends every other value, including -1, to 5.
                                val tintModeValue = array.getInt(6, -1)
                                parser.b(array.changingConfigurations)
                                val blendMode =
                                    when (tintModeValue) {
                                        3 -> 3
                                        9 -> 9
                                        14 -> 13
                                        15 -> 14
                                        16 -> 12
                                        else -> 5
                                    }
                                // Pixel sizes are divided by the display density. For example, a
                                // width of 48 at density 2.0 gives 24, and a width of 0 stays 0.
                                val defaultWidth = width / resources.displayMetrics.density
                                val defaultHeight = height / resources.displayMetrics.density
                                // The array is recycled only after its last read, because a
                                // TypedArray must not be read after recycle().
                                array.recycle()
                                // The arguments are, in order: no name, the default width and
                                // height, the viewport width and height, the tint color, the blend
                                // mode, the autoMirrored flag, and 1.
                                val builder =
                                    q0.d_2.a_2(
                                        null,
                                        defaultWidth,
                                        defaultHeight,
                                        viewportWidth,
                                        viewportHeight,
                                        tintColor,
                                        blendMode,
                                        autoMirrored,
                                        1,
                                    )
                                // Counts the clip-path entries pushed onto groups since the last
                                // closing group tag, so that the closing tag can pop them together
                                // with the group.
                                var nestedClipPaths = 0
                                // Walks the events from the root start tag until the end of the
                                // document, or until an end tag at a depth below 1.
                                while (xml.eventType != XmlPullParser.END_DOCUMENT &&
                                    (xml.depth >= 1 || xml.eventType != XmlPullParser.END_TAG)
                                ) {
                                    // The event type and element name are read through parser.a,
                                    // while xml itself is advanced at the bottom of the loop.
                                    val xmlParser = parser.a
                                    val eventType = xmlParser.eventType
                                    // groups works as a stack. Its last element is the current
                                    // container, and each path or closed group is appended to that
                                    // container's j list.
                                    val groups = builder.i
                                    if (eventType != XmlPullParser.START_TAG) {
                                        // For example, a group holding two clip-paths leaves three
                                        // entries on the stack, so count is 3. Each popped entry
                                        // is wrapped in q0.k_2 and appended to the entry below it.
                                        if (eventType == XmlPullParser.END_TAG && "group" == xmlParser.name) {
                                            // Closes the group together with the clip-path groups opened inside it
                                            val count = nestedClipPaths + 1
                                            for (index in 0 until count) {
                                                builder.c()
                                                val group = groups.removeAt(groups.size - 1)
                                                groups[groups.size - 1].j.add(
                                                    q0.k_2(
                                                        group.a,
                                                        group.b,
                                                        group.c,
                                                        group.d,
                                                        group.e,
                                                        group.f,
                                                        group.g,
                                                        group.h,
                                                        group.i,
                                                        group.j,
                                                    ),
                                                )
                                            }
                                            // Clip-paths opened after this point are counted from
                                            // zero again.
                                            nestedClipPaths = 0
                                        }
                                    } else {
                                        // Start tags named anything other than group, path or
                                        // clip-path add nothing. For those, the loop only advances
                                        // the parser.
                                        when (xmlParser.name) {
                                            "group" -> {
                                                // Rotation, pivots and translations default to 0,
                                                // and both scales default to 1. A missing name
                                                // becomes an empty string.
                                                val groupArray = o1.k_2.d(resources, theme, attrs, r0.b_2.b)
                                                parser.b(groupArray.changingConfigurations)
                                                val rotation = parser.a(groupArray, "rotation", 5, 0.0f)
                                                val pivotX = groupArray.getFloat(1, 0.0f)
                                                parser.b(groupArray.changingConfigurations)
                                                val pivotY = groupArray.getFloat(2, 0.0f)
                                                parser.b(groupArray.changingConfigurations)
                                                val scaleX = parser.a(groupArray, "scaleX", 3, 1.0f)
                                                val scaleY = parser.a(groupArray, "scaleY", 4, 1.0f)
                                                val translateX = parser.a(groupArray, "translateX", 6, 0.0f)
                                                val translateY = parser.a(groupArray, "translateY", 7, 0.0f)
                                                val groupName = groupArray.getString(0)
                                                parser.b(groupArray.changingConfigurations)
                                                val name = groupName ?: ""
                                                groupArray.recycle()
                                                // builder.c() is called before every change to
                                                // groups, both in these three branches and in the
                                                // closing loop above.
                                                builder.c()
                                                // The new group becomes the current container, so
                                                // later paths go into it until its end tag.
                                                groups.add(
                                                    q0.d_2.a_2.a_3(
                                                        name,
                                                        rotation,
                                                        pivotX,
                                                        pivotY,
                                                        scaleX,
                                                        scaleY,
                                                        translateX,
                                                        translateY,
                                                        emptyList(),
                                                        512,
                                                    ),
                                                )
                                            }
                                            "path" -> {
                                                val pathArray = o1.k_2.d(resources, theme, attrs, r0.b_2.c)
                                                parser.b(pathArray.changingConfigurations)
                                                // A path without a pathData attribute stops parsing
                                                // with an exception instead of producing an empty
                                                // path.
                                                if (!o1.k_2.c(xmlParser, "pathData")) {
                                                    throw IllegalArgumentException("No path data available")
                                                }
                                                val pathName = pathArray.getString(0)
                                                parser.b(pathArray.changingConfigurations)
                                                val name = pathName ?: ""
                                                val pathString = pathArray.getString(2)
                                                parser.b(pathArray.changingConfigurations)
                                                // The path string at index 2 is turned into the path
                                                // data through q0.l_2.a.
                                                val pathData = q0.l_2.a(pathString)
                                                // The result's field a holds a shader and its field
                                                // c holds a color integer. Both are used below to
                                                // decide the fill brush.
                                                val fillColor = o1.k_2.b(pathArray, xmlParser, theme, "fillColor", 1)
                                                parser.b(pathArray.changingConfigurations)
                                                val fillAlpha = parser.a(pathArray, "fillAlpha", 12, 1.0f)
                                                val lineCapValue =
                                                    if (!o1.k_2.c(xmlParser, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                                parser.b(pathArray.changingConfigurations)
                                                // Line-cap values 1 and 2 are kept. The -1 used when
                                                // strokeLineCap is absent, and any other value,
                                                // become 0.
                                                val strokeLineCap =
                                                    when (lineCapValue) {
                                                        1 -> 1
                                                        2 -> 2
                                                        else -> 0
                                                    }
                                                val lineJoinValue =
                                                    if (!o1.k_2.c(xmlParser, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                                parser.b(pathArray.changingConfigurations)
                                                // Only join values 1 and 2 are kept. 0, any other
                                                // value and the -1 used when strokeLineJoin is absent
                                                // all map to 0.
                                                val strokeLineJoin =
                                                    when (lineJoinValue) {
                                                        1 -> 1
                                                        2 -> 2
                                                        else -> 0
                                                    }
                                                // The miter limit, stroke alpha, stroke width and
                                                // trimPathEnd default to 1. trimPathOffset and
                                                // trimPathStart default to 0.
                                                val strokeMiterLimit = parser.a(pathArray, "strokeMiterLimit", 10, 1.0f)
                                                val strokeColor = o1.k_2.b(pathArray, xmlParser, theme, "strokeColor", 3)
                                                parser.b(pathArray.changingConfigurations)
                                                val strokeAlpha = parser.a(pathArray, "strokeAlpha", 11, 1.0f)
                                                val strokeWidth = parser.a(pathArray, "strokeWidth", 4, 1.0f)
                                                val trimPathEnd = parser.a(pathArray, "trimPathEnd", 6, 1.0f)
                                                val trimPathOffset = parser.a(pathArray, "trimPathOffset", 7, 0.0f)
                                                val trimPathStart = parser.a(pathArray, "trimPathStart", 5, 0.0f)
                                                // A missing fillType attribute counts as 0.
                                                val fillTypeValue =
                                                    if (!o1.k_2.c(xmlParser, "fillType")) 0 else pathArray.getInt(13, 0)
                                                parser.b(pathArray.changingConfigurations)
                                                // The array is recycled only after the last
                                                // attribute is read from it.
                                                pathArray.recycle()
                                                val fillShader = fillColor.a
                                                // A shader takes precedence over a color. If there
                                                // is no shader and the color value is 0, the brush
                                                // is null. For example, a path with only a
                                                // strokeColor gets a null fill brush and a stroke
                                                // brush of that color.
                                                val fillBrush: m0.o_2? =
                                                    if (fillShader != null || fillColor.c != 0) {
                                                        if (fillShader != null) m0.p_2(fillShader) else T_2(J0.i_2.b(fillColor.c))
                                                    } else {
                                                        null
                                                    }
                                                val strokeShader = strokeColor.a
                                                val strokeBrush: m0.o_2? =
                                                    if (strokeShader != null || strokeColor.c != 0) {
                                                        if (strokeShader != null) m0.p_2(strokeShader) else T_2(J0.i_2.b(strokeColor.c))
                                                    } else {
                                                        null
                                                    }
                                                // Only 0 maps to 0. Any other fillType value, such
                                                // as 1, maps to 1.
                                                val pathFillType = if (fillTypeValue == 0) 0 else 1
                                                builder.c()
                                                // The path is appended to the innermost open group
                                                // or clip-path entry.
                                                groups[groups.size - 1].j.add(
                                                    q0.o_2(
                                                        name,
                                                        pathData,
                                                        pathFillType,
                                                        fillBrush,
                                                        fillAlpha,
                                                        strokeBrush,
                                                        strokeAlpha,
                                                        strokeWidth,
                                                        strokeLineCap,
                                                        strokeLineJoin,
                                                        strokeMiterLimit,
                                                        trimPathStart,
                                                        trimPathEnd,
                                                        trimPathOffset,
                                                    ),
                                                )
                                            }
                                            "clip-path" -> {
                                                // A clip-path is pushed like a group, but carries
                                                // its clip data and has no transform of its own.
                                                val clipArray = o1.k_2.d(resources, theme, attrs, r0.b_2.d)
                                                parser.b(clipArray.changingConfigurations)
                                                val clipName = clipArray.getString(0)
                                                parser.b(clipArray.changingConfigurations)
                                                val name = clipName ?: ""
                                                val clipString = clipArray.getString(1)
                                                parser.b(clipArray.changingConfigurations)
                                                val clipData = q0.l_2.a(clipString)
                                                clipArray.recycle()
                                                builder.c()
                                                // Clip entries use rotation and pivots of 0, scales
                                                // of 1 and translations of 0. Only the name and the
                                                // clip data differ between them.
                                                groups.add(
                                                    q0.d_2.a_2.a_3(
                                                        name,
                                                        0.0f,
                                                        0.0f,
                                                        0.0f,
                                                        1.0f,
                                                        1.0f,
                                                        0.0f,
                                                        0.0f,
                                                        clipData,
                                                        512,
                                                    ),
                                                )
                                                // The counter lets the next closing group tag also
                                                // pop this entry.
                                                nestedClipPaths++
                                            }
                                        }
                                    }
                                    // The parser is advanced once per iteration, whatever the
                                    // current event was.
                                    xml.next()
                                }
                                // The built result and the resource's changingConfigurations are
                                // stored together. The cache keeps only a weak reference to them.
                                entry = G0.b_2.a_2(builder.b(), changingConfigurations)
                                cache.a[key] = WeakReference(entry)
                            }
                            composer.E()
                            // The painter is built from the cached entry's a field, whether that
                            // entry was just parsed or taken from the cache.
                            painter = com.google.android.gms.internal.measurement.c0_2.n(entry.a, composer)
                        } else {
                            // Other resources are loaded as bitmaps
                            composer.e(-738265172)
                            val resourceId: Int = 2131165361
                            val theme = context.theme
                            composer.e(1618982084)
                            // Kotlin's `or` on Boolean does not short-circuit, so composer.G runs
                            // for the path, the id and the theme on every run.
                            val invalid = composer.G(path) or composer.G(resourceId) or composer.G(theme)
                            var imageBitmap = composer.g()
                            // The bitmap is loaded again when any of the three G calls reports
                            // true, or when composer.g() returns the marker.
                            if (invalid || imageBitmap === empty) {
                                imageBitmap =
                                    try {
                                        // A drawable that is not a BitmapDrawable fails this cast.
                                        // The resulting exception is wrapped below with the
                                        // resource path in the message.
                                        val drawable = resources.getDrawable(2131165361, null)
                                        m0.d_2((drawable as BitmapDrawable).bitmap)
                                    } catch (e: Exception) {
                                        throw G0.c_2("Error attempting to load resource: $path", e)
                                    }
                                composer.A(imageBitmap)
                            }
                            composer.E()
                            val bitmap = imageBitmap as F_2
                            // The painter gets the bitmap and a size built from bitmap.a() and the
                            // bitmap's height.
                            painter = p0.a_2(bitmap, X0.j.b, u0.d_2.c(bitmap.a(), bitmap.height))
                        }
                        // These two E calls close the branch's own e call and the outer one opened
                        // before the resource lookup.
                        composer.E()
                        composer.E()
                        // Draws the painter chosen above, together with the result of p0_2.t for a
                        // fixed id.
                        h1_2.a(painter, p0_2.t(2131820635, composer), null, 0L, composer, 8, 12)
                    }
                    return Unit
                }
            },
        )
    /**
     * Shows a vector icon that is built in code.
     */
    val EditIconPreview =
        b0.a_2(
            -814555163,
            false,
            object : (Any?, Any?) -> Any {
                override fun invoke(
                    composerArg: Any?,
                    changed: Any?,
                ): Any {
                    val composer = composerArg as T.j
                    if (((changed as Number).toInt() and 0xB) == 2 && composer.s()) {
                        composer.u()
                    } else {
                        // O.d_2.a holds the built icon, so the builder runs only while that field
                        // is null. Every later run reuses the stored value.
                        var icon = O.d_2.a
                        if (icon == null) {
                            // Same argument order as in the XML branch: a name, then default width
                            // and height of 24, then a 24 by 24 viewport.
                            val builder = q0.d_2.a_2(
                                "Filled.Edit",
                                24.0f,
                                24.0f,
                                24f,
                                24f,
                                0L,
                                0,
                                false,
                                96,
                            )
                            // The path is filled with a single brush made from m0.t_2.b.
                            val solidColor = T_2(m0.t_2.b)
                            val vectorPath = q0.e_2()
                            // All coordinates lie inside the 24 by 24 viewport. Both subpaths end
                            // with a call to a().
                            vectorPath.g(3f, 17.25f)
                            vectorPath.j(21f)
                            vectorPath.d(3.75f)
                            vectorPath.e(17.81f, 9.94f)
                            vectorPath.f(-3.75f, -3.75f)
                            vectorPath.e(3f, 17.25f)
                            vectorPath.a()
                            vectorPath.g(20.71f, 7.04f)
                            vectorPath.b(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                            vectorPath.f(-2.34f, -2.34f)
                            vectorPath.b(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
                            vectorPath.f(-1.83f, 1.83f)
                            vectorPath.f(3.75f, 3.75f)
                            vectorPath.f(1.83f, -1.83f)
                            vectorPath.a()
                            // Adds the finished path data with the solid brush to the builder
                            // before the icon is built.
                            q0.d_2.a_2.a(builder, vectorPath.a, solidColor)
                            icon = builder.b()
                            O.d_2.a = icon
                        }
                        // Draws the stored icon, together with the result of p0_2.t for its own
                        // fixed id.
                        h1_2.b(icon, p0_2.t(2131820634, composer), null, 0L, composer, 0, 12)
                    }
                    return Unit
                }
            },
        )
    /**
     * Draws the icon returned by O.c_2.a() through h1_2.b, together with the result of p0_2.t for
     * a fixed id.
     */
    val DefaultIconPreview =
        b0.a_2(
            896723204,
            false,
            object : (Any?, Any?) -> Any {
                override fun invoke(
                    composerArg: Any?,
                    changed: Any?,
                ): Any {
                    val composer = composerArg as T.j
                    if (((changed as Number).toInt() and 0xB) == 2 && composer.s()) {
                        composer.u()
                    } else {
                        h1_2.b(
                            O.c_2.a(),
                            p0_2.t(2131820633, composer),
                            null,
                            0L,
                            composer,
                            0,
                            12,
                        )
                    }
                    return Unit
                }
            },
        )
    /**
     * Same as DefaultIconPreview, but draws the icon from O.b_2.a() with a different p0_2.t id.
     */
    val SecondIconPreview =
        b0.a_2(
            -1686965725,
            false,
            object : (Any?, Any?) -> Any {
                override fun invoke(
                    composerArg: Any?,
                    changed: Any?,
                ): Any {
                    val composer = composerArg as T.j
                    if (((changed as Number).toInt() and 0xB) == 2 && composer.s()) {
                        composer.u()
                    } else {
                        h1_2.b(
                            O.b_2.a(),
                            p0_2.t(2131820610, composer),
                            null,
                            0L,
                            composer,
                            0,
                            12,
                        )
                    }
                    return Unit
                }
            },
        )
    /**
     * Shows the annotation details screen with loaded sample tags and properties.
     */
    val AnnotationTagsPreview =
        b0.a_2(
            585948812,
            false,
            object : (Any?, Any?) -> Any {
                override fun invoke(
                    composerArg: Any?,
                    changed: Any?,
                ): Any {
                    val composer = composerArg as T.j
                    if (((changed as Number).toInt() and 0xB) == 2 && composer.s()) {
                        composer.u()
                    } else {
                        // The sample point is at longitude 1.0 and latitude 2.0.
                        val point = Point.fromLngLat(1.0, 2.0)
                        // The sixth argument is a long text here, while AnnotationPreview passes
                        // an empty string in that position.
                        val tag1 = Annotation(
                            "A1",
                            point,
                            "P1",
                            null,
                            "Annotation name",
                            "This is a description, it could be longer but this should be long enough to test the UI",
                            "",
                            emptyList(),
                            null,
                            "",
                            null,
                            null,
                            null,
                            null,
                            Annotation.Properties.b_2.a,
                        )
                        // The three tags and the four property entries go into a Content state, so
                        // the screen shows them as already loaded.
                        val tags = listOf(
                            Tag("T1", "tag1"),
                            Tag("T2", "tag2"),
                            Tag("T3", "tag3"),
                        )
                        val element = listOf(
                            PropertyEntry("propertyKey1", "value1"),
                            PropertyEntry("propertyKey2", "value2"),
                            PropertyEntry("propertyKey3", "value3"),
                            PropertyEntry("propertyKey4", "value4"),
                        )
                        val propertiesState = PropertiesState.Content(tags, element)
                        // All four callbacks do nothing. DefinitionLambda(0) casts its arguments
                        // to String and Geometry and returns Unit, so the preview reacts to no
                        // action.
                        TagSearchScreen.content(
                            AnnotationDetailsViewState(
                                tag1,
                                emptyList(),
                                propertiesState,
                            ),
                            NoOpActionOne(),
                            NoOpStringConsumer2(),
                            DefinitionLambda(0),
                            IgnoreStringHandler(),
                            composer,
                            28080,
                        )
                    }
                    return Unit
                }
            },
        )
    /**
     * Shows the same screen as AnnotationTagsPreview with an empty description and the properties
     * still in the Loading state.
     */
    val AnnotationPreview =
        b0.a_2(
            746825274,
            false,
            object : (Any?, Any?) -> Any {
                override fun invoke(
                    composerArg: Any?,
                    changed: Any?,
                ): Any {
                    val composer = composerArg as T.j
                    if (((changed as Number).toInt() and 0xB) == 2 && composer.s()) {
                        composer.u()
                    } else {
                        val point = Point.fromLngLat(1.0, 2.0)
                        val tag = Annotation(
                            "A1",
                            point,
                            "P1",
                            null,
                            "Annotation name",
                            "",
                            "",
                            emptyList(),
                            null,
                            "",
                            null,
                            null,
                            null,
                            null,
                            Annotation.Properties.b_2.a,
                        )
                        // PropertiesState.Loading takes the place of the Content state, so no tags
                        // or properties are passed.
                        TagSearchScreen.content(
                            AnnotationDetailsViewState(
                                tag,
                                emptyList(),
                                PropertiesState.Loading,
                            ),
                            NoOpActionTwo(),
                            DependencyModuleInit(0),
                            DependencyFactory(0),
                            NoOpStringConsumer(),
                            composer,
                            28080,
                        )
                    }
                    return Unit
                }
            },
        )
}
