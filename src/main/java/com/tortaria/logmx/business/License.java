package com.tortaria.logmx.business;

/** A licence; none is present. */
public class License {
}
