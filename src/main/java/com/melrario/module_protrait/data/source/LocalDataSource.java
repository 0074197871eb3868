/*
 * Empty interface; it declares no methods for local data access.
 */
package com.melrario.module_protrait.data.source;

public interface LocalDataSource {

}
