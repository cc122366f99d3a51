/*
 * Stand-in for GeoTools' org.geotools.geojson.geom.GeometryJSON (gt-geojson, not served): only the members the project
 * calls, reading and writing GeoJSON geometries through jts-io-common's GeoJsonReader / GeoJsonWriter.
 */
package org.geotools.geojson.geom;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.geojson.GeoJsonReader;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class GeometryJSON {

    private final int decimals;

    /** @param decimals number of decimals written for each coordinate */
    public GeometryJSON(int decimals) {
        this.decimals = decimals;
    }

    /** Writes the geometry as a GeoJSON geometry object holding only "type" and "coordinates". */
    public void write(Geometry geometry, Writer output) throws IOException {
        GeoJsonWriter writer = new GeoJsonWriter(decimals);
        writer.setEncodeCRS(false);
        writer.write(geometry, output);
        output.flush();
    }

    /** Reads a GeoJSON geometry object. */
    public Geometry read(Reader input) throws IOException {
        // Only a Reader is accepted here; GeoTools' read also accepts other inputs, such as a
        // String of JSON or an InputStream.
        try {
            return new GeoJsonReader().read(input);
        } catch (ParseException e) {
            throw new IOException(e);
        }
    }
}
