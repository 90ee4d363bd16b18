/*
 * Builds an .xls workbook from rows keyed like a header map and streams it to an HTTP response as
 * a download; exportExcel comes first, and downloadExcel writes and then closes the workbook.
 */
package poi.util;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel(.xls) 导出工具类
 */
public class ExcelUtil {

	/**
	 * 生成工作簿：第一行为表头（headerMap 的值），其后每条记录一行，列按 headerMap 的键顺序取值
	 */
	public static HSSFWorkbook exportExcel(String title, int columnWidth, Map<String, String> headerMap, List<Map<String, Object>> rows) {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet(title);
		sheet.setDefaultColumnWidth(columnWidth);
		HSSFRow header = sheet.createRow(0);
		int col = 0;
		// Header cells and row cells both follow headerMap's iteration order, so a LinkedHashMap
		// keeps columns as inserted.
		for (String name : headerMap.values()) {
			header.createCell(col++).setCellValue(name);
		}
		for (int i = 0; i < rows.size(); i++) {
			HSSFRow row = sheet.createRow(i + 1);
			col = 0;
			for (String key : headerMap.keySet()) {
				Object value = rows.get(i).get(key);
				// Missing or null values become empty cells, and every value is written as text.
				row.createCell(col++).setCellValue(value == null ? "" : String.valueOf(value));
			}
		}
		return workbook;
	}

	/**
	 * 以附件（标题.xls）下载工作簿
	 */
	public static void downloadExcel(HSSFWorkbook workbook, String title, HttpServletResponse response) throws Exception {
		// URLEncoder turns spaces into "+", which is rewritten as "%20", so a title "a b" yields
		// "a%20b.xls".
		String fileName = URLEncoder.encode(title + ".xls", StandardCharsets.UTF_8.name()).replace("+", "%20");
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ";filename*=UTF-8''" + fileName);
		try (OutputStream out = response.getOutputStream()) {
			workbook.write(out);
		} finally {
			workbook.close();
		}
	}
}
