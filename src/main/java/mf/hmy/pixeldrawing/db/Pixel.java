package mf.hmy.pixeldrawing.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class Pixel implements Serializable {
    private static final long serialVersionUID = -1060210598600464481L;

    @Id(autoincrement = true)
    private Long id; //id自增

    @Property
    private int count;

    @Property
    private String initialBitmap;  // 初始底图

    @Property
    private String recordBitmap; //绘画记录

    @Property
    private boolean isRecord;  //是否保存记录

    @Property
    private int type; //创建类型

    @Property
    private String completeBitmap; //完成配图

    @Convert(converter = ColorsConverter.class, columnType = String.class)
    @Property
    private List<Integer> colors; //颜色

    public  Pixel(){
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInitialBitmap() {
        return this.initialBitmap;
    }

    public void setInitialBitmap(String initialBitmap) {
        this.initialBitmap = initialBitmap;
    }
    public String getRecordBitmap() {
        return this.recordBitmap;
    }

    public void setRecordBitmap(String recordBitmap) {
        this.recordBitmap = recordBitmap;
    }
    public boolean getIsRecord() {
        return this.isRecord;
    }

    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Generated(hash = 1704731869)
    public Pixel(Long id, int count, String initialBitmap, String recordBitmap,
            boolean isRecord, int type, String completeBitmap, List<Integer> colors) {
        this.id = id;
        this.count = count;
        this.initialBitmap = initialBitmap;
        this.recordBitmap = recordBitmap;
        this.isRecord = isRecord;
        this.type = type;
        this.completeBitmap = completeBitmap;
        this.colors = colors;
    }

    public static class ColorsConverter implements PropertyConverter<List<Integer>, String> {
        @Override
        public List<Integer> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                List<Integer> colors = new ArrayList<>();
                String[] iColors = databaseValue.split("\\|");
                for (String color : iColors) {
                    // An empty list is stored as "", which splits into one empty piece.
                    if (!color.isEmpty()) {
                        colors.add(Integer.parseInt(color));
                    }
                }
                return colors;
            }
        }

        @Override
        public String convertToDatabaseValue(List<Integer> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                String colors = "";
                Iterator<Integer> iterator = entityProperty.iterator();
                while (iterator.hasNext()) {
                    colors += iterator.next() + "|";
                }
                return colors;
            }
        }
    }



    public List<Integer> getColors() {
        return this.colors;
    }
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
    public String getCompleteBitmap() {
        return this.completeBitmap;
    }
    public void setCompleteBitmap(String completeBitmap) {
        this.completeBitmap = completeBitmap;
    }
    public int getCount() {
        return this.count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
