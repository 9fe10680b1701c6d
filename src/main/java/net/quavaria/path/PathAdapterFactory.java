/*
 * Contract for looking up the PathAdapter that fits a Querydsl path, empty when none fits.
 */
package net.quavaria.path;

import com.querydsl.core.types.Path;

import java.util.Optional;

public interface PathAdapterFactory {

    /**
     * get PathAdapter from path
     */
    Optional<PathAdapter> getPathAdapter(Path path);
}
