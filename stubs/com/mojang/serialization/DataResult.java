// Stand-in for Mojang's DataResult.
package com.mojang.serialization;

import java.util.function.*;

public record DataResult<R>(R result, String message) {

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    /**
     * Calls the supplier at once, unlike the library's lazy DataResult.error.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public DataResult<R> ifSuccess(Consumer<? super R> consumer) {
        if (message == null) consumer.accept(result);
        return this;
    }

    public DataResult<R> ifError(Consumer<? super DataResult<R>> consumer) {
        if (message != null) consumer.accept(this);
        return this;
    }
}
