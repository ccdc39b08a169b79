// Stand-in for Mojang's DynamicOps.
package com.mojang.serialization;

public interface DynamicOps<T> {

    <U> U convertTo(DynamicOps<U> outOps, T input);
}
