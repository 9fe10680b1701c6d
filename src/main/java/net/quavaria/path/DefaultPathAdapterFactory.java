/*
 * Chooses a PathAdapter for a Querydsl path by testing the path's runtime class against the
 * supported path types in a fixed order, then wrapping the path in the matching adapter. The first
 * matching test wins, so reordering the checks changes which adapter a path gets when its class
 * extends more than one listed type. A null path, or a path of any other type, yields an empty
 * Optional rather than an exception.
 */
package net.quavaria.path;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.core.types.dsl.TimePath;

import java.util.Optional;

public class DefaultPathAdapterFactory implements PathAdapterFactory {

    @Override
    public Optional<PathAdapter> getPathAdapter(Path path) {
        if (path == null) {
            return Optional.empty();
        }
        // Strings are tested first. An adapter passed back in matches its own path type again; for
        // example, a StringPathAdapter is itself a StringPath.
        if (StringPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new StringPathAdapter((StringPath) path));
        }
        // Generated Querydsl entity and embeddable classes extend BeanPath, so those paths end up
        // here.
        if (BeanPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new BeanPathAdapter((BeanPath) path));
        }
        if (BooleanPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new BooleanPathAdpater((BooleanPath) path));
        }
        if (SetPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new SetPathAdpater((SetPath) path));
        }
        if (ListPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new ListPathAdpater((ListPath) path));
        }
        if (MapPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new MapPathAdpater((MapPath) path));
        }
        if (EnumPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new EnumPathAdapter((EnumPath) path));
        }
        if (DateTimePath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new DateTimePathAdapter((DateTimePath) path));
        }
        if (DatePath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new DatePathAdapter((DatePath) path));
        }
        if (TimePath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new TimePathAdapter((TimePath) path));
        }
        if (NumberPath.class.isAssignableFrom(path.getClass())) {
            return Optional.of(new NumberPathAdapter((NumberPath) path));
        }
        // Unsupported path kinds fall through to empty, and callers must handle the absent case.
        return Optional.empty();
    }
}
