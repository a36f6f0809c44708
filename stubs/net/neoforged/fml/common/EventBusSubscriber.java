// Stand-in for NeoForge's loader: marks a class whose listeners go on the game bus, on the given sides.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
    /**
     * No default here; NeoForge defaults to both sides.
     */
    Dist[] value();
}
