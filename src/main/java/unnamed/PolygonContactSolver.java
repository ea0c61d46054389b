package unnamed;

/**
 * Collides one edge, with optional neighbour vertices, against a convex polygon, working in the
 * edge's frame. Intermediate results live in fields between calls, so one instance serves one
 * collision at a time.
 */
class PolygonContactSolver {

    public static byte TYPE_NONE = 0;
    public static byte TYPE_FACE = 1;
    public static byte TYPE_EDGE = 2;

    Vec2 normalA = new Vec2();
    Vec2 originA = new Vec2();
    Vec2 originB = new Vec2();
    Vec2 normalB = new Vec2();
    /**
     * Maps polygon-local coordinates into the edge's frame; its inverse takes clipped points back
     * out.
     */
    final Transform relativeTransform = new Transform();
    // Polygon centroid in the edge's frame
    final Vec2 originLocal = new Vec2();

    final Vec2 normalOut = new Vec2();
    final Vec2 normalOutB = new Vec2();
    final Vec2 normalOutC = new Vec2();

    /**
     * Recomputed at each solveContact, so it holds 0.02 while that call runs.
     */
    float tolerance;
    /**
     * When true, normalOut is +axisA; when false, it is -axisA.
     */
    boolean flipped;

    final Vec2 edgeAxisA = new Vec2();
    final Vec2 axisA = new Vec2();
    final Vec2 axisB = new Vec2();

    // Vertices and normals of the polygon in the edge's frame
    final TempPolygon polygon = new TempPolygon();

    private final SeparationAxis separationA = new SeparationAxis();
    private final SeparationAxis separationB = new SeparationAxis();

    private final Vec2 scratchA = new Vec2();
    private final Vec2 scratchB = new Vec2();
    private final Vec2 scratchC = new Vec2();
    private final Vec2 scratchD = new Vec2();
    private final Vec2 perpScratch = new Vec2();
    private final Vec2 directionScratch = new Vec2();
    private final ClipVertex[] faceClipsA = new ClipVertex[2];
    private final ClipVertex[] faceClipsB = new ClipVertex[2];
    private final ClipVertex[] faceClipsC = new ClipVertex[2];
    private final ReferenceFace clipSolver = new ReferenceFace();

    public PolygonContactSolver() {
        for (int i = 0; i < 2; ++i) {
            faceClipsA[i] = new ClipVertex();
            faceClipsB[i] = new ClipVertex();
            faceClipsC[i] = new ClipVertex();
        }
    }

    /**
     * Lowest projection of the polygon's vertices onto normalOut, measured from originA. Type is
     * always 1. With zero vertices the separation stays Float.MAX_VALUE.
     */
    public void minProjection(final SeparationAxis result) {
        result.type = 1;
        result.index = flipped ? 0 : 1;
        result.separation = Float.MAX_VALUE;

        float normalX = this.normalOut.x, normalY = this.normalOut.y;
        float originAX = this.originA.x, originAY = this.originA.y;

        for (int i = 0; i < this.polygon.count; i++) {
            Vec2 corner = this.polygon.vertices[i];
            float rx = corner.x - originAX;
            float ry = corner.y - originAY;

            float e = rx * normalX + ry * normalY;
            if (e < result.separation) {
                result.separation = e;
            }
        }
    }

    /**
     * Writes at most two points into contact. Every early return leaves pointCount at 0.
     */
    public void solveContact(Manifold contact, EdgeShape manifold, Transform xfA, PolygonShape shape, Transform xfB) {
        Transform.mulTransposed(xfA, xfB, this.relativeTransform);
        Transform.apply(this.relativeTransform, shape.centroid, this.originLocal);

        // These are references to the edge's own vectors, not copies; writing through them changes
        // the edge shape.
        this.normalA = manifold.vertex0;
        this.originA = manifold.vertex1;
        this.originB = manifold.vertex2;
        this.normalB = manifold.vertex3;

        boolean isFaceA = manifold.hasVertex0;
        boolean isFaceB = manifold.hasVertex3;

        // scratchA is the unit edge direction and axisA is that direction turned clockwise, e.g.
        // (1,0) gives (0,-1).
        this.scratchA.set(this.originB).sub(this.originA);
        this.scratchA.normalize();
        this.axisA.set(this.scratchA.y, -this.scratchA.x);
        // Signed distance of the polygon centroid from the edge line along axisA.
        float separationL = Vec2.dot(axisA, this.scratchB.set(this.originLocal).sub(originA));

        float separationK = 0.0f;
        boolean aK = false;
        if (isFaceA) {
            this.scratchC.set(originA).sub(normalA);
            this.scratchC.normalize();
            this.edgeAxisA.set(scratchC.y, -scratchC.x);

            // Corner test at originA counts a straight continuation (cross = 0) as convex. The
            // test at originB below requires cross > 0, so a collinear neighbour there counts as
            // concave.
            aK = Vec2.cross(this.scratchC, this.scratchA) >= 0.0f;
            separationK = Vec2.dot(edgeAxisA, this.scratchB.set(this.originLocal).sub(normalA));
        }

        float separationM = 0.0f;
        boolean aM = false;
        if (isFaceB) {
            this.scratchD.set(normalB).sub(originB);
            this.scratchD.normalize();
            this.axisB.set(scratchD.y, -scratchD.x);

            aM = Vec2.cross(this.scratchA, this.scratchD) > 0.0f;
            separationM = Vec2.dot(axisB, this.scratchB.set(this.originLocal).sub(originB));
        }

        // Picks normalOut and the two bounds normalOutB and normalOutC that findMaxSeparation
        // tests polygon normals against. At convex corners one non-negative adjacent separation is
        // enough to set flipped; at concave corners all must be.
        if (isFaceA && isFaceB) {
            if (aK && aM) {
                this.flipped = separationK >= 0.0f
                        || separationL >= 0.0f
                        || separationM >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.edgeAxisA.x;
                    this.normalOutB.y = this.edgeAxisA.y;

                    this.normalOutC.x = this.axisB.x;
                    this.normalOutC.y = this.axisB.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                }
            } else if (aK) {
                this.flipped = separationK >= 0.0f
                        || (separationL >= 0.0f && separationM >= 0.0f);
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.edgeAxisA.x;
                    this.normalOutB.y = this.edgeAxisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisB.x;
                    this.normalOutB.y = -this.axisB.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                }
            } else if (aM) {
                this.flipped = separationM >= 0.0f
                        || (separationK >= 0.0f && separationL >= 0.0f);
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = this.axisB.x;
                    this.normalOutC.y = this.axisB.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = -this.edgeAxisA.x;
                    this.normalOutC.y = -this.edgeAxisA.y;
                }
            } else {
                this.flipped = separationK >= 0.0f
                        && separationL >= 0.0f
                        && separationM >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisB.x;
                    this.normalOutB.y = -this.axisB.y;

                    this.normalOutC.x = -this.edgeAxisA.x;
                    this.normalOutC.y = -this.edgeAxisA.y;
                }
            }
        } else if (isFaceA) {
            if (aK) {
                this.flipped = separationK >= 0.0f
                        || separationL >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.edgeAxisA.x;
                    this.normalOutB.y = this.edgeAxisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                }
            } else {
                this.flipped = separationK >= 0.0f
                        && separationL >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = -this.edgeAxisA.x;
                    this.normalOutC.y = -this.edgeAxisA.y;
                }
            }
        } else if (isFaceB) {
            if (aM) {
                this.flipped = separationL >= 0.0f
                        || separationM >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = this.axisB.x;
                    this.normalOutC.y = this.axisB.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                }
            } else {
                this.flipped = separationL >= 0.0f
                        && separationM >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisB.x;
                    this.normalOutB.y = -this.axisB.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                }
            }
        } else {
            this.flipped = separationL >= 0.0f;
            if (this.flipped) {
                this.normalOut.x = this.axisA.x;
                this.normalOut.y = this.axisA.y;

                this.normalOutB.x = -this.axisA.x;
                this.normalOutB.y = -this.axisA.y;

                this.normalOutC.x = -this.axisA.x;
                this.normalOutC.y = -this.axisA.y;
            } else {
                this.normalOut.x = -this.axisA.x;
                this.normalOut.y = -this.axisA.y;

                this.normalOutB.x = this.axisA.x;
                this.normalOutB.y = this.axisA.y;

                this.normalOutC.x = this.axisA.x;
                this.normalOutC.y = this.axisA.y;
            }
        }

        // polygon.vertices and polygon.normals must have room for shape.count entries.
        this.polygon.count = shape.count;
        for (int i = 0; i < shape.count; i++) {
            Transform.apply(this.relativeTransform, shape.vertices[i], this.polygon.vertices[i]);
            Rotation.rotate(this.relativeTransform.rotation, shape.normals[i], this.polygon.normals[i]);
        }

        this.tolerance = 2.0f * 0.01f;

        // Cleared first so that every early return below reports no contact.
        contact.pointCount = 0;

        this.minProjection(this.separationA);
        if (this.separationA.type == 0) {
            return;
        }
        // The polygon lies beyond the edge by more than the tolerance, so there is no contact.
        if (this.separationA.separation > this.tolerance) {
            return;
        }

        this.findMaxSeparation(this.separationB);
        // Type 0 means no polygon normal was accepted, either because all were skipped or because
        // the polygon has no vertices.
        if (this.separationB.type != 0 && this.separationB.separation > this.tolerance) {
            return;
        }

        SeparationAxis primaryAxis;
        // Favours the edge axis unless a polygon axis is clearly better. With edge separation
        // -0.010 the threshold is 0.98 * -0.010 + 0.001 = -0.0088, so the polygon axis must exceed
        // that.
        final float k_relativeTol = 0.98f;
        final float k_absoluteTol = 0.001f;
        if (this.separationB.type == 0) {
            primaryAxis = this.separationA;
        } else if (this.separationB.separation > k_relativeTol * this.separationA.separation + k_absoluteTol) {
            primaryAxis = this.separationB;
        } else {
            primaryAxis = this.separationA;
        }

        final ClipVertex ie0 = this.faceClipsA[0];
        final ClipVertex ie1 = this.faceClipsA[1];

        // Edge is the reference face; the incident polygon face is the one whose normal is most
        // opposed to normalOut.
        if (primaryAxis.type == 1) {
            contact.type = 1;

            int ia = 0;
            float minVE = Vec2.dot(normalOut, this.polygon.normals[0]);
            for (int i = 1; i < this.polygon.count; ++i) {
                final float value = Vec2.dot(normalOut, this.polygon.normals[i]);
                if (value < minVE) {
                    minVE = value;
                    ia = i;
                }
            }

            // Wraps past the last vertex, e.g. count 4 and ia 3 give ib 0.
            final int ib = ia + 1 < this.polygon.count ? ia + 1 : 0;

            ie0.vertex.set(this.polygon.vertices[ia]);
            ie0.id.indexA = 0;
            ie0.id.indexB = (byte) ia;
            ie0.id.typeA = 1;
            ie0.id.typeB = 0;

            ie1.vertex.set(this.polygon.vertices[ib]);
            ie1.id.indexA = 0;
            ie1.id.indexB = (byte) ib;
            ie1.id.typeA = 1;
            ie1.id.typeB = 0;

            // The endpoints are swapped together with the sign of the normal, so sideNormal1
            // always points outward past vertex1 and sideNormal2 outward past vertex2.
            if (this.flipped) {
                this.clipSolver.index1 = 0;
                this.clipSolver.index2 = 1;
                this.clipSolver.vertex1.set(originA);
                this.clipSolver.vertex2.set(originB);
                this.clipSolver.normal.set(this.axisA);
            } else {
                this.clipSolver.index1 = 1;
                this.clipSolver.index2 = 0;
                this.clipSolver.vertex1.set(originB);
                this.clipSolver.vertex2.set(originA);
                this.clipSolver.normal.set(this.axisA).negate();
            }

        } else {
            // Polygon face is the reference and the edge is clipped against it; ids mark the edge
            // as vertices and the polygon as a face.
            contact.type = 2;

            ie0.vertex.set(this.originA);
            ie0.id.indexA = 0;
            ie0.id.indexB = (byte) primaryAxis.index;
            ie0.id.typeA = 0;
            ie0.id.typeB = 1;

            ie1.vertex.set(this.originB);
            ie1.id.indexA = 0;
            ie1.id.indexB = (byte) primaryAxis.index;
            ie1.id.typeA = 0;
            ie1.id.typeB = 1;

            clipSolver.index1 = primaryAxis.index;
            // Same wrap as above: the face runs from vertex index1 to the next vertex.
            clipSolver.index2 = clipSolver.index1 + 1 < polygon.count ? clipSolver.index1 + 1 : 0;
            clipSolver.vertex1.set(this.polygon.vertices[this.clipSolver.index1]);
            clipSolver.vertex2.set(this.polygon.vertices[this.clipSolver.index2]);
            clipSolver.normal.set(this.polygon.normals[this.clipSolver.index1]);
        }

        // Rotates the reference normal a quarter turn clockwise to get the side plane along the
        // face.
        this.clipSolver.sideNormal1.set(clipSolver.normal.y, -clipSolver.normal.x);
        this.clipSolver.sideNormal2.set(clipSolver.sideNormal1).negate();
        this.clipSolver.sideOffset1 = Vec2.dot(clipSolver.sideNormal1, clipSolver.vertex1);
        this.clipSolver.sideOffset2 = Vec2.dot(clipSolver.sideNormal2, clipSolver.vertex2);
        int np;
        np = Clipping.clipSegment(this.faceClipsB,
                this.faceClipsA,
                this.clipSolver.sideNormal1,
                this.clipSolver.sideOffset1,
                this.clipSolver.index1);
        // Fewer than two points survive clipping, so no contact is produced.
        if (np < 2) {
            return;
        }

        np = Clipping.clipSegment(this.faceClipsC,
                this.faceClipsB,
                this.clipSolver.sideNormal2,
                this.clipSolver.sideOffset2,
                this.clipSolver.index2);
        if (np < 2) {
            return;
        }

        // A polygon reference face is reported with the shape's untransformed normal and vertex,
        // in polygon-local coordinates.
        if (primaryAxis.type == 1) {
            contact.localNormal.set(clipSolver.normal);
            contact.localPoint.set(clipSolver.vertex1);
        } else {
            contact.localNormal.set(shape.normals[this.clipSolver.index1]);
            contact.localPoint.set(shape.vertices[this.clipSolver.index1]);
        }

        int pointCount = 0;
        for (int i = 0; i < 2; ++i) {
            // Keeps only clipped points within tolerance of the reference face; contact.points
            // needs at least two entries.
            float separation = Vec2.dot(clipSolver.normal, this.scratchB.set(this.faceClipsC[i].vertex).sub(this.clipSolver.vertex1));
            if (separation <= this.tolerance) {
                final ManifoldPoint cp = contact.points[pointCount];
                if (primaryAxis.type == 1) {
                    // Clipped points are polygon vertices in the edge frame, so they are taken
                    // back to polygon-local coordinates.
                    Transform.applyInverse(this.relativeTransform, this.faceClipsC[i].vertex, cp.localPoint);
                    cp.id.set(this.faceClipsC[i].id);
                } else {
                    cp.localPoint.set(this.faceClipsC[i].vertex);
                    // Clipped points come from the edge, so the A and B halves of the id are
                    // swapped to match the shape order.
                    cp.id.typeA = this.faceClipsC[i].id.typeB;
                    cp.id.typeB = this.faceClipsC[i].id.typeA;
                    cp.id.indexA = this.faceClipsC[i].id.indexB;
                    cp.id.indexB = this.faceClipsC[i].id.indexA;
                }
                ++pointCount;
            }
        }
        contact.pointCount = pointCount;
    }

    /**
     * Tests each polygon face normal, negated, as a separating axis against both edge endpoints.
     * Returns type 0 and index -1 when none is accepted.
     */
    public void findMaxSeparation(final SeparationAxis result) {
        float maxSeparation = -Float.MAX_VALUE;

        result.type = 0;
        result.index = -1;
        result.separation = maxSeparation;

        // normalOut turned a quarter turn counter-clockwise; its sign picks which bound applies.
        perpScratch.x = -normalOut.y;
        perpScratch.y = normalOut.x;

        for (int i = 0; i < this.polygon.count; ++i) {
            Vec2 n = this.polygon.normals[i];
            Vec2 v = this.polygon.vertices[i];

            this.directionScratch.x = -n.x;
            this.directionScratch.y = -n.y;

            float rxA = v.x - originA.x;
            float ryA = v.y - originA.y;
            float separationA = rxA * this.directionScratch.x + ryA * this.directionScratch.y;

            float rxB = v.x - this.originB.x;
            float ryB = v.y - this.originB.y;
            final float separationB = rxB * this.directionScratch.x + ryB * this.directionScratch.y;
            // The smaller of the two endpoint distances is the separation of the whole edge along
            // this axis.
            float separation = Maths.min(separationA, separationB);

            // Any axis beyond the tolerance already separates the shapes, so the search stops
            // there.
            if (separation > this.tolerance) {
                result.type = 2;
                result.index = i;
                result.separation = separation;
                break;
            }

            // skip directions more than two degrees outside the allowed range
            final boolean convex = this.directionScratch.x * perpScratch.x + this.directionScratch.y * perpScratch.y >= 0.0f;
            // Directions on the positive side of perpScratch are checked against normalOutC, the
            // others against normalOutB.
            if (convex) {
                this.scratchB.set(this.directionScratch);
                float projection = Vec2.dot(this.scratchB.sub(this.normalOutC), this.normalOut);
                if (projection < -0.03490659f) {
                    continue;
                }
            } else {
                this.scratchB.set(this.directionScratch);
                float projection = Vec2.dot(this.scratchB.sub(this.normalOutB), this.normalOut);
                if (projection < -0.03490659f) {
                    continue;
                }
            }

            if (separation > maxSeparation) {
                result.type = 2;
                result.index = i;
                result.separation = separation;
                maxSeparation = separation;
            }
        }
    }
}
